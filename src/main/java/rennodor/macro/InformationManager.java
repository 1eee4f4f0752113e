/*
 * Keeps the bot's picture of the map and of both armies for a game against the first listed enemy,
 * fed by the callbacks gameStarted, gameUpdate, unitShow, unitDestroy and unitMorph. gameStarted
 * claims the regions around each own Nexus, sets the home base and seeds last-seen frame 0 for
 * every base and choke. gameUpdate then refreshes mineral totals, the rally point and the
 * worker-defence flag each frame, rebuilds enemy regions every 24 frames and stamps the frame when
 * bases and chokes are visible. unitShow records enemy buildings and combat units and recomputes
 * enemy strength, which shouldAttack weighs against the given units. naturalRegion must be set
 * through setNaturalRegion before gameUpdate runs, because setArmyRally reads its chokes.
 */
package rennodor.macro;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import rennodor.AbstractManager;
import ellaro.ELLARO;
import ellaro.model.BaseLocation;
import ellaro.model.ChokePoint;
import ellaro.model.Map;
import ellaro.model.Player;
import ellaro.model.Region;
import ellaro.model.Unit;
import ellaro.types.UnitType;
import ellaro.types.WeaponType;
import rennodor.util.Position;
import rennodor.util.UnitUtils;

public class InformationManager extends AbstractManager{

	private ELLARO game;
	private Map map;
	private Player player;
	private Player enemy; //assume 1v1
	private Set<Region> myRegions;
	private Set<BaseLocation> myBases;
	private BaseLocation myHome;
	public Set<Region> enemyRegions;
	private ArrayList<BaseLocation> enemyBases;
	private Set<Integer> allMinerals; //All mineral fields in base radii
	/**
	 * Minerals left near each own base, rebuilt every frame by setMinsAtBase; only bases in
	 * myBases have entries.
	 */
	private HashMap<BaseLocation,Integer> minsAtBase;
	/**
	 * Insertion-ordered; unitShow keeps at most one entry per unit ID by dropping an older entry
	 * with the same ID first.
	 */
	private Set<Unit> enemyBuildings;
	public boolean defendWithWorkers = false;
	private Region naturalRegion;
	private BaseLocation naturalBase;
	private boolean foundEnemyHome;
	private BaseLocation enemyHome;
	
	/**
	 * Created when the class loads, so the constructor's initialize call reads UnitUtils.game
	 * then; it must already be set.
	 */
	private static final InformationManager instance = new InformationManager(); 
	
	/**
	 * Stays null until setArmyRally finds a choke, then keeps its last value between frames.
	 */
	private Position armyRally = null; 
	
	private int dragoonSightRange;
		
	public ArrayList<UnitType> autoProdBuildingList;
	
	public boolean firstAttack;
	
	/**
	 * Unit ID to type for enemy units that can attack, excluding workers and eggs; keyed by ID so
	 * a re-shown unit overwrites its entry.
	 */
	public HashMap<Integer,UnitType> knownEnemyUnits;
	public double knownEnemyArmyStrength; 
	public double knownEnemyAirArmyStrength;
	
	public double myGroundStrength;
	public double myAirStrength;
	
	/**
	 * Frame each base was last visible; 0 means not seen since gameStarted, which makes unseen
	 * bases win getLeastExploredBase.
	 */
	private HashMap<BaseLocation,Integer> baseTimeSeenTracker;
	private HashMap<ChokePoint,Integer> chokeTimeSeenTracker;
	/**
	 * Region to count of enemy buildings in it, replaced on each checkEnemyRegions run.
	 */
	private HashMap<Region,Integer> enemyRegionTracker;
	
	public int placeTryCount;
	
	
	
	/**
	 * instance is still null while the static initializer runs this, so the single creation passes
	 * and any later construction throws.
	 */
	private InformationManager(){
		if(instance != null) {
			throw new IllegalStateException("Already instantiated");
		}
		initialize();
	}
	
	public static InformationManager getInstance(){
		return instance;
	}
	
	/**
	 * Resets every collection and strength total, so gameStarted starts each game from empty
	 * state; the enemy is taken as the first entry of getEnemies.
	 */
	public void initialize(){
		
		game = UnitUtils.game;
		map = game.getMap();
		player = game.getSelf();
		enemy = game.getEnemies().get(0);
		
		myRegions = new HashSet<Region>();
		myBases = new HashSet<BaseLocation>();
		enemyRegions = new HashSet<Region>();
		enemyBases = new ArrayList<BaseLocation>();
		enemyBuildings = new LinkedHashSet<Unit>();
		minsAtBase = new HashMap<BaseLocation,Integer>();
		allMinerals = new HashSet<Integer>();
		autoProdBuildingList = new ArrayList<UnitType>();
		
		knownEnemyUnits = new HashMap<Integer,UnitType>();
		knownEnemyArmyStrength = 0;
		knownEnemyAirArmyStrength = 0;
		
		firstAttack = false;
		
		enemyRegionTracker = new HashMap<Region,Integer>();
		
		myAirStrength = 0;
		myGroundStrength = 0;
		
		baseTimeSeenTracker = new HashMap<BaseLocation,Integer>();
		chokeTimeSeenTracker = new HashMap<ChokePoint,Integer>();
				
	}
	
	@Override
	public void gameStarted(){
		initialize();
		
		//add home region data
		for(Unit unit : game.getMyUnits()){
			if(unit.getPlayerID() != player.getID()){ 
				continue;
			}
			
			if(unit.getTypeID() == UnitType.UnitTypes.Protoss_Nexus.ordinal()){ //if you see a nexus...
				Region testRegion = UnitUtils.getPointRegion(new Point(unit.getX(),unit.getY()));
				if(!myRegions.contains(testRegion)){
					myRegions.add(testRegion);
					myRegions.addAll(testRegion.getConnectedRegions());
					for(BaseLocation base : map.getBaseLocations()){
						if(base.getRegionID() == testRegion.getID()){ 
							myHome = base;
							myBases.add(base);
							addMinsAtBase(base);
						}
					}
				}
			}
		}
		
		// Seeding 0 lets the least-explored lookups rank never-seen bases and chokes first.
		for(BaseLocation base : map.getBaseLocations()){
			baseTimeSeenTracker.put(base, 0);
		}
		for(ChokePoint choke : map.getChokePoints()){
			chokeTimeSeenTracker.put(choke,0);
		}
		
		dragoonSightRange = game.getUnitType(UnitType.UnitTypes.Protoss_Dragoon.ordinal()).getSightRange();
	
	}
	
	@Override
	public void gameUpdate(){
		setMinsAtBase();
		setArmyRally();
		setDefWithWorkers();
		//enemy regions are only rechecked once every 24 frames
		if(game.getFrameCount() % 24 == 0)
			checkEnemyRegions();
		
		//Exploration-related
		for(BaseLocation base : map.getBaseLocations()){
			// Base positions are checked by tile coordinates, the form isVisible is called with
			// here.
			if(game.isVisible(base.getTx(), base.getTy())){
				baseTimeSeenTracker.put(base, game.getFrameCount());
			}
		}
		for(ChokePoint choke : map.getChokePoints()){
			// Choke centers are in pixels, so dividing by 32 gives tiles, e.g. center (640,320)
			// becomes tile (20,10).
			if(game.isVisible(choke.getCenterX() / 32,choke.getCenterY() / 32)){
				chokeTimeSeenTracker.put(choke, game.getFrameCount());
			}
		}
		debug();
	}
	
	@Override
	public void unitShow(int unitID){
		
		//Get the unit so that its variables may be retrieved in other places in the class
		Unit unit = game.getUnit(unitID);
		
		//If enemy, store location data info
		if(unit.getPlayerID() == enemy.getID()){
			if(game.getUnitType(unit.getTypeID()).isBuilding()){
				// Copies the set without any entry of the same ID, then adds the current unit
				// object, so a morphed building replaces its old entry rather than duplicating it.
				ArrayList<Unit> testList = new ArrayList<Unit>(enemyBuildings);
				int i;
				
				//Check if the Unit sent has already been added, as units morph/change
				for(i = 0;i < testList.size(); i++){
					if(testList.get(i).getID() == unitID){
						testList.remove(i);
						break;
					}
				}
				// The set is rewritten only when a matching entry was actually removed.
				if(enemyBuildings.size() != testList.size()){
					enemyBuildings.clear();
					enemyBuildings.addAll(testList);
				}
				enemyBuildings.add(game.getUnit(unitID));
				
				//Get the Region of the building
				Region testRegion = UnitUtils.getPointRegion(new Point(unit.getX(),unit.getY()));
				// A building in a region not yet listed adds that region and its bases; the first
				// start location reached this way becomes enemyHome and sets foundEnemyHome.
				if(!enemyRegions.contains(testRegion)){
					enemyRegions.add(testRegion);
					for(BaseLocation base : map.getBaseLocations()){
						if(base.getRegionID() == testRegion.getID()){ 
							if(!enemyBases.contains(base)) enemyBases.add(base);
							if(base.isStartLocation() && enemyHome == null){
								enemyHome = base;
								foundEnemyHome = true;
							}
						}
					}
				}
			}
		}
		else if(unit.getPlayerID() == player.getID()){ 
			if(unit.getTypeID() == UnitType.UnitTypes.Protoss_Nexus.ordinal()){ //if you see a nexus...
				Region testRegion = UnitUtils.getPointRegion(new Point(unit.getX(),unit.getY()));
				if(!myRegions.contains(testRegion)){
					myRegions.add(testRegion);
					for(BaseLocation base : map.getBaseLocations()){
						if(base.getRegionID() == testRegion.getID()){ 
							myBases.add(base);
							addMinsAtBase(base);
						}
					}
				}
				// Runs even when the region was already known, e.g. a connected region claimed at
				// game start without its bases, so that region's first base still joins myBases.
				for(BaseLocation base : map.getBaseLocations()){
					if(base.getRegionID() == testRegion.getID()){ 
						myBases.add(base);
						break;
					}
				}
			}
		}
		
		UnitType type = game.getUnitType(game.getUnit(unitID).getTypeID());
		Unit testUnit = game.getUnit(unitID);
		if(testUnit.getPlayerID() == enemy.getID()){
			if(type.isAttackCapable() && !type.isWorker() && type.getID() != UnitType.UnitTypes.Zerg_Egg.ordinal())
				knownEnemyUnits.put(unitID, type);
		}
		// Totals are rebuilt from knownEnemyUnits after every shown unit, own or enemy.
		updateEnemyArmyStrength();

	}
	
	@Override
	public void unitDestroy(int unitID){
		// Strength totals are not recomputed here; they change again on the next unitShow.
		knownEnemyUnits.remove(unitID);
		Unit toRem = null;
		for(Unit unit : enemyBuildings){
			if(unit.getID() == unitID)
				toRem = unit;
		}
		if(toRem != null){
			enemyBuildings.remove(toRem);
		}
	}
	
	@Override
	public void unitMorph(int unitID){
		// When the unit's type is now a Vespene Geyser, its entry in enemyBuildings is dropped
		// with the same ID-based rebuild used in unitShow.
		if(game.getUnit(unitID).getTypeID() == UnitType.UnitTypes.Resource_Vespene_Geyser.ordinal()){
			ArrayList<Unit> testList = new ArrayList<Unit>(enemyBuildings);
			int i;
			for(i = 0;i < testList.size(); i++){
				if(testList.get(i).getID() == unitID){
					testList.remove(i);
					break;
				}
			}
			if(enemyBuildings.size() != testList.size()){
				enemyBuildings.clear();
				enemyBuildings.addAll(testList);
			}
			return;
			}
	}
	
	/**
	 * Puts the rally just beyond a choke: the direction from the region center to the choke
	 * center, normalized and scaled by dragoonSightRange, is added to the choke center. E.g.
	 * region center (1000,1000) and choke (1300,1400) give direction (300,400) before scaling.
	 */
	public void setArmyRally(){
		if(map.getName().equals("(2)Heartbreak Ridge.scx")){
			double chokeSize = 0;
			ChokePoint goodChoke = null;
			// On this map the natural's widest choke is used regardless of which region lies
			// beyond it.
			for(ChokePoint choke : naturalRegion.getChokePoints()){
				if(choke.getRadius() > chokeSize){
					goodChoke = choke;
					chokeSize = goodChoke.getRadius();
				}
			}
			
			Position rallyVector = new Position(goodChoke.getCenterX() - naturalRegion.getCenterX(),goodChoke.getCenterY() - naturalRegion.getCenterY());
			rallyVector.normalize();
			Position rallyVectorNorm = new Position(rallyVector.x * dragoonSightRange, rallyVector.y * dragoonSightRange);
			armyRally = new Position(goodChoke.getCenterX(),goodChoke.getCenterY()).add(rallyVectorNorm);
			return;
		}
		
		
		// Each natural choke leading outside myRegions overwrites armyRally, so the last such
		// choke in iteration order wins.
		for(ChokePoint choke : naturalRegion.getChokePoints()){
			if(!myRegions.contains(choke.getOtherRegion(naturalRegion))){
				Position rallyVector = new Position(choke.getCenterX() - naturalRegion.getCenterX(),choke.getCenterY() - naturalRegion.getCenterY());
				rallyVector.normalize();
				Position rallyVectorNorm = new Position(rallyVector.x * dragoonSightRange, rallyVector.y * dragoonSightRange);
				armyRally = new Position(choke.getCenterX(),choke.getCenterY()).add(rallyVectorNorm);
			}
		}
		// Fallback runs only while armyRally is still null; it tries chokes of any own region that
		// lead outside myRegions, skipping those into the natural.
		if(armyRally == null){
			//if no good choke, get any
			for(Region region : myRegions){
				for(ChokePoint choke : region.getChokePoints()){
					if(!myRegions.contains(choke.getOtherRegion(region))){
						if(naturalRegion == choke.getOtherRegion(region))
							continue;
						Position rallyVector = new Position(choke.getCenterX() - region.getCenterX(),choke.getCenterY() - region.getCenterY());
						rallyVector.normalize();
						Position rallyVectorNorm = new Position(rallyVector.x * dragoonSightRange, rallyVector.y * dragoonSightRange);
						armyRally = new Position(choke.getCenterX(),choke.getCenterY()).add(rallyVectorNorm);
					}
				}
			}
		}
	}
	
	/**
	 * Counts own bases with more than 1800 minerals left and labels each base with its total;
	 * expansion is wanted while fewer than 4 qualify, e.g. totals 5000, 2000 and 900 give 2, so
	 * true.
	 */
	public boolean shouldExpand(){
		int miningBases = 0;
		for(BaseLocation base : myBases){
			if(getMinsAtBase(base) > 1800){
				miningBases++;
			}
			game.drawText(base.getX(), base.getY(), ("mins left : " + getMinsAtBase(base)), false);
		}
		if(miningBases < 4){
			return true;
		}
		return false;
	}
	
	public void setMinsAtBase(){
		int minCount = 0;
		for(BaseLocation base : myBases){
			minCount = 0;
			for(Unit unit : game.getNeutralUnits()){
				// Sums resources of mineral fields whose tile lies less than 12 tiles from the
				// base tile.
				if(unit.getTypeID() == UnitType.UnitTypes.Resource_Mineral_Field.ordinal() && UnitUtils.getPointDist(new Point(base.getTx(),base.getTy()), new Point(unit.getTileX(), unit.getTileY())) < 12){
					minCount += unit.getResources();
				}
			}
			minsAtBase.put(base, minCount);
		}
	}
	
	public int getMinsAtBase(BaseLocation base){
		return minsAtBase.get(base);
	}
	
	/**
	 * Adds IDs of mineral fields within 12 tiles of the base, measured as pixel distance divided
	 * by 32, e.g. 320 pixels away is 10 tiles and counts.
	 */
	public void addMinsAtBase(BaseLocation base){
		for(Unit unit : game.getNeutralUnits()){
			if(unit.getTypeID() == UnitType.UnitTypes.Resource_Mineral_Field.ordinal() && !allMinerals.contains(unit)){
				if(12 >= Math.sqrt(Math.pow((double) unit.getX() - (double) base.getX(),2) + (Math.pow((double) unit.getY() - (double) base.getY(),2))) / 32){
					allMinerals.add(unit.getID());
				}
			}
		}
	}
	
	/**
	 * Each known enemy adds damage per cooldown of its ground and air weapons to the matching
	 * total, e.g. damage 20 and cooldown 30 adds about 0.67; spider mines add nothing.
	 */
	public void updateEnemyArmyStrength(){
		knownEnemyArmyStrength = 0;
		knownEnemyAirArmyStrength = 0;
		for(java.util.Map.Entry<Integer,UnitType> entry : knownEnemyUnits.entrySet()){
			
			if(entry.getValue().getID() == UnitType.UnitTypes.Terran_Vulture_Spider_Mine.ordinal()){ //if spider mine, excluded
				continue;
			}
			WeaponType groundWeapon = game.getWeaponType(entry.getValue().getGroundWeaponID());
			if(groundWeapon.getID() != WeaponType.WeaponTypes.None.ordinal()){
				knownEnemyArmyStrength +=  (double) groundWeapon.getDamageAmount() / (double) groundWeapon.getDamageCooldown();
			}
			
			WeaponType airWeapon = game.getWeaponType(entry.getValue().getAirWeaponID());
			if(airWeapon.getID() != WeaponType.WeaponTypes.None.ordinal()){
				knownEnemyAirArmyStrength +=  (double) airWeapon.getDamageAmount() / (double) airWeapon.getDamageCooldown();
			}
		}
	}
	
	/**
	 * True when any enemy zergling or worker is less than 480 pixels from myHome; other unit types
	 * never count.
	 */
	public boolean defendWithWorkers(){
		Position homePos = new Position(myHome.getX(),myHome.getY());
		int enemyThreatCount = 0;
		int radius = 480; //15 tiles out
		UnitType type = null;
		for(Unit unit : game.getEnemyUnits()){
			type = game.getUnitType(unit.getTypeID());
			
			if(type.getID() == UnitType.UnitTypes.Zerg_Overlord.ordinal()){
				continue;
			}
			
			if(type.getID() == UnitType.UnitTypes.Zerg_Zergling.ordinal() || type.isWorker()){
				if(UnitUtils.getPointDist(new Point(unit.getX(),unit.getY()), new Point((int) homePos.x,(int) homePos.y)) < radius){
					enemyThreatCount++;
				}
			}
		}
		if(enemyThreatCount > 0){
			return true;
		}
		return false;
	}
	
	/**
	 * Rebuilt only from buildings still in enemyBuildings, so a region drops out of enemyRegions
	 * once its last tracked building is destroyed.
	 */
	public void checkEnemyRegions(){
		//Empty the enemyRegionTracker
		enemyRegionTracker = new HashMap<Region,Integer>();
		
		//Add all regions w/ enemy buildings as the key and the number of buildings as the value
		Region testRegion = null;
		for(Unit unit : enemyBuildings){
			testRegion = UnitUtils.getPointRegion(new Point(unit.getX(),unit.getY()));
			
			//If the entry is not in the enemyRegionTracker, add it
			if(!enemyRegionTracker.containsKey(testRegion))
				enemyRegionTracker.put(testRegion,0);
			int count = enemyRegionTracker.get(testRegion);
			enemyRegionTracker.put(testRegion,count + 1);
		}
		
		//Empty enemyRegions
		enemyRegions.clear();
		
		//For each pair in the enemyRegionTracker, add the key (region) to enemyRegions
		for(java.util.Map.Entry<Region,Integer> entry : enemyRegionTracker.entrySet()){
			enemyRegions.add(entry.getKey());
		}
	}
	
	/**
	 * Attacks when supply used exceeds 380 or own ground strength beats known enemy ground
	 * strength by more than 3, e.g. 10 against 6.5 attacks since 10 > 9.5; firstAttack latches
	 * true once any call decides to attack.
	 */
	public boolean shouldAttack(ArrayList<Unit> availableUnits){
		myGroundStrength = groundStrength(availableUnits);
		myAirStrength = airStrength(availableUnits);
		
		boolean attack = player.getSupplyUsed() > 380 || myGroundStrength > knownEnemyArmyStrength + 3;
		
		if(attack)
			firstAttack = true;
		
		return attack;
	}
	
	/**
	 * Same damage-per-cooldown measure as updateEnemyArmyStrength, applied to the given units'
	 * ground weapons.
	 */
	public double groundStrength(ArrayList<Unit> availableUnits){
		double strength = 0;
		for(Unit unit : availableUnits){
			WeaponType groundWeapon = game.getWeaponType(game.getUnitType(unit.getTypeID()).getGroundWeaponID());
			if(groundWeapon.getID() != WeaponType.WeaponTypes.None.ordinal()){
				strength +=  (double) groundWeapon.getDamageAmount() / (double) groundWeapon.getDamageCooldown();
			}
		}
		return strength;
	}
	
	/**
	 * Same measure over the given units' air weapons; units with no air weapon add nothing.
	 */
	public double airStrength(ArrayList<Unit> availableUnits){
		double strength = 0;
		for(Unit unit : availableUnits){
			WeaponType airWeapon = game.getWeaponType(game.getUnitType(unit.getTypeID()).getAirWeaponID());
			if(airWeapon.getID() != WeaponType.WeaponTypes.None.ordinal()){
				strength +=  (double) airWeapon.getDamageAmount() / (double) airWeapon.getDamageCooldown();
			}
		}
		return strength;
	}
	
	/**
	 * Returns enemy units strictly closer than radius pixels to point.
	 */
	public HashSet<Unit> getEnemyUnitsAt(Point point, int radius, boolean visible){
		HashSet<Unit> enemyUnits = new HashSet<Unit>();
		for(Unit unit : game.getEnemyUnits()){
			if(UnitUtils.getPointDist(new Point(unit.getX(),unit.getY()),point) < radius)
				enemyUnits.add(unit);
		}
		return enemyUnits;
	}
	
	/**
	 * Picks the base with the smallest last-seen frame; ties go to whichever HashMap iteration
	 * reaches first. Null only when the tracker is empty.
	 */
	public Point getLeastExploredBase(){
		BaseLocation base = null;
		int bestTime = Integer.MAX_VALUE;
		for(java.util.Map.Entry<BaseLocation,Integer> entry : baseTimeSeenTracker.entrySet()){
			if(entry.getValue() < bestTime){
				base = entry.getKey();
				bestTime = entry.getValue();
			}
		}
		return (base != null) ? new Point(base.getX(),base.getY()) : null;
	}
	
	/**
	 * Same rule as getLeastExploredBase, returning the choke center in pixels.
	 */
	public Point getLeastExploredChoke(){
		ChokePoint choke = null;
		int bestTime = Integer.MAX_VALUE;
		for(java.util.Map.Entry<ChokePoint,Integer> entry : chokeTimeSeenTracker.entrySet()){
			if(entry.getValue() < bestTime){
				choke = entry.getKey();
				bestTime = entry.getValue();
			}
		}
		return (choke != null) ? new Point(choke.getCenterX(),choke.getCenterY()) : null;
	}
	
	/**
	 * Draws own and enemy regions, a circle at the rally, a circle per enemy building and the
	 * strength totals on screen.
	 */
	public void debug(){
		for(Region region : myRegions)
			UnitUtils.drawRegion(region, 117);
		for(Region region : enemyRegions)
			UnitUtils.drawRegion(region, 111);
		
		game.drawCircle((int) armyRally.x, (int) armyRally.y, 64, 128, false, false);
		
		for(Unit u : enemyBuildings){
			game.drawCircle(u.getX(), u.getY(), 32, 111, false, false);
		}
		
		game.drawText(new Point(5,70), "Enemy ground army strength : " + knownEnemyArmyStrength, true);
		game.drawText(new Point(5,80), "Enemy air army strength : " + knownEnemyAirArmyStrength, true);
		 
		game.drawText(new Point(5,90), "My ground army strength : " + myGroundStrength, true);
		
		
	}
	
	/**
	 * Caches the check in the public field each frame so other code can read it without
	 * recomputing.
	 */
	public void setDefWithWorkers(){
		defendWithWorkers = defendWithWorkers();
	}

	public Set<Region> getMyRegions() {
		return myRegions;
	}

	public Set<Region> getEnemyRegions() {
		return enemyRegions;
	}

	public boolean isFoundEnemyHome() {
		return foundEnemyHome;
	}

	public void setFoundEnemyHome(boolean foundEnemyHome) {
		this.foundEnemyHome = foundEnemyHome;
	}

	public BaseLocation getEnemyHome() {
		return enemyHome;
	}

	public Region getNaturalRegion() {
		return naturalRegion;
	}

	public void setNaturalRegion(Region naturalRegion) {
		this.naturalRegion = naturalRegion;
	}

	public BaseLocation getNaturalBase() {
		return naturalBase;
	}

	public void setNaturalBase(BaseLocation naturalBase) {
		this.naturalBase = naturalBase;
	}

	public Position getArmyRally() {
		return armyRally;
	}

	public ArrayList<BaseLocation> getEnemyBases() {
		return enemyBases;
	}

	public BaseLocation getMyHome() {
		return myHome;
	}

	public Set<Unit> getEnemyBuildings() {
		return enemyBuildings;
	}
	
}
