/*
 * Stand-in for the game bridge and the game: unit type data, with the game's figures. The ID of
 * a type is the ordinal of its constant, in the game's order (the bots also name some types by
 * their number); supply is counted doubled, as the game reports it.
 */
package ellaro.types;

public class UnitType {

	public enum UnitTypes {
		// minerals, gas, supply used, supply given, build time in frames, width and height in
		// tiles, hit points, shields, sight in pixels, speed in pixels a frame, ground and air
		// weapon, what builds it, flags: B building, F flyer, W worker, A attacks, R refinery,
		// D resource depot, O addon, M mechanical, C needs creep, P needs power, E has energy,
		// T detector
		Terran_Marine(50, 0, 2, 0, 360, 1, 1, 40, 0, 224, 4, "Gauss_Rifle", "Gauss_Rifle", "Terran_Barracks", "A"),
		Terran_Ghost(25, 75, 2, 0, 750, 1, 1, 45, 0, 288, 4, "C_10_Canister_Rifle", "C_10_Canister_Rifle", "Terran_Barracks", "AE"),
		Terran_Vulture(75, 0, 4, 0, 450, 1, 1, 80, 0, 256, 6.4, "Fragmentation_Grenade", "None", "Terran_Factory", "AM"),
		Terran_Goliath(100, 50, 4, 0, 600, 1, 1, 125, 0, 256, 4.57, "Twin_Autocannons", "Hellfire_Missile_Pack", "Terran_Factory", "AM"),
		Terran_Goliath_Turret,
		Terran_Siege_Tank_Tank_Mode(150, 100, 4, 0, 750, 1, 1, 150, 0, 320, 4, "Arclite_Cannon", "None", "Terran_Factory", "AM"),
		Terran_Siege_Tank_Tank_Mode_Turret,
		Terran_SCV(50, 0, 2, 0, 300, 1, 1, 60, 0, 224, 4.92, "Fusion_Cutter", "None", "Terran_Command_Center", "AWM"),
		Terran_Wraith(150, 100, 4, 0, 900, 1, 1, 120, 0, 224, 6.67, "Burst_Lasers", "Gemini_Missiles", "Terran_Starport", "AFME"),
		Terran_Science_Vessel(100, 225, 4, 0, 1200, 1, 1, 200, 0, 320, 5, "None", "None", "Terran_Starport", "FMET"),
		Hero_Gui_Montag,
		Terran_Dropship(100, 100, 4, 0, 750, 1, 1, 150, 0, 256, 5.47, "None", "None", "Terran_Starport", "FM"),
		Terran_Battlecruiser(400, 300, 12, 0, 2000, 1, 1, 500, 0, 352, 2.5, "ATS_Laser_Battery", "ATA_Laser_Battery", "Terran_Starport", "AFME"),
		Terran_Vulture_Spider_Mine(0, 0, 0, 0, 1, 1, 1, 20, 0, 96, 16, "Spider_Mines", "None", "Terran_Vulture", "A"),
		Terran_Nuclear_Missile, Terran_Civilian, Hero_Sarah_Kerrigan, Hero_Alan_Schezar, Hero_Alan_Schezar_Turret,
		Hero_Jim_Raynor_Vulture, Hero_Jim_Raynor_Marine, Hero_Tom_Kazansky, Hero_Magellan,
		Hero_Edmund_Duke_Tank_Mode, Hero_Edmund_Duke_Tank_Mode_Turret, Hero_Edmund_Duke_Siege_Mode,
		Hero_Edmund_Duke_Siege_Mode_Turret, Hero_Arcturus_Mengsk, Hero_Hyperion, Hero_Norad_II,
		Terran_Siege_Tank_Siege_Mode(150, 100, 4, 0, 750, 1, 1, 150, 0, 320, 0, "Arclite_Shock_Cannon", "None", "Terran_Factory", "AM"),
		Terran_Siege_Tank_Siege_Mode_Turret, Terran_Firebat,
		Spell_Scanner_Sweep(0, 0, 0, 0, 0, 1, 1, 0, 0, 320, 0, "None", "None", "None", "FT"),
		Terran_Medic(50, 25, 2, 0, 450, 1, 1, 60, 0, 288, 4, "None", "None", "Terran_Barracks", "E"),
		Zerg_Larva,
		Zerg_Egg(0, 0, 0, 0, 1, 1, 1, 200, 0, 128, 0, "None", "None", "None", ""),
		Zerg_Zergling(50, 0, 1, 0, 420, 1, 1, 35, 0, 160, 5.57, "Claws", "None", "Zerg_Hatchery", "A"),
		Zerg_Hydralisk(75, 25, 2, 0, 420, 1, 1, 80, 0, 192, 3.66, "Needle_Spines", "Needle_Spines", "Zerg_Hatchery", "A"),
		Zerg_Ultralisk, Zerg_Broodling,
		Zerg_Drone(50, 0, 2, 0, 300, 1, 1, 40, 0, 224, 4.92, "Toxic_Spores", "None", "Zerg_Hatchery", "AW"),
		Zerg_Overlord(100, 0, 0, 16, 600, 1, 1, 200, 0, 352, 0.83, "None", "None", "Zerg_Hatchery", "FT"),
		Zerg_Mutalisk(100, 100, 4, 0, 600, 1, 1, 120, 0, 224, 6.67, "Glave_Wurm", "Glave_Wurm", "Zerg_Hatchery", "AF"),
		Zerg_Guardian(50, 100, 4, 0, 600, 1, 1, 150, 0, 352, 2.5, "Acid_Spore", "None", "Zerg_Mutalisk", "AF"),
		Zerg_Queen(100, 100, 4, 0, 750, 1, 1, 120, 0, 320, 6.67, "None", "None", "Zerg_Hatchery", "FE"),
		Zerg_Defiler(50, 150, 4, 0, 750, 1, 1, 80, 0, 320, 4, "None", "None", "Zerg_Hatchery", "E"),
		Zerg_Scourge(25, 75, 1, 0, 450, 1, 1, 25, 0, 160, 6.67, "None", "Suicide_Scourge", "Zerg_Hatchery", "AF"),
		Hero_Torrasque, Hero_Matriarch, Zerg_Infested_Terran, Hero_Infested_Kerrigan, Hero_Unclean_One,
		Hero_Hunter_Killer, Hero_Devouring_One, Hero_Kukulza_Mutalisk, Hero_Kukulza_Guardian,
		Hero_Yggdrasill,
		Terran_Valkyrie(250, 125, 6, 0, 750, 1, 1, 200, 0, 256, 6.6, "None", "Halo_Rockets", "Terran_Starport", "AFM"),
		Zerg_Cocoon,
		Protoss_Corsair(150, 100, 4, 0, 600, 1, 1, 100, 80, 288, 6.67, "None", "Neutron_Flare", "Protoss_Stargate", "AFME"),
		Protoss_Dark_Templar(125, 100, 4, 0, 750, 1, 1, 80, 40, 224, 4.92, "Warp_Blades", "None", "Protoss_Gateway", "A"),
		Zerg_Devourer(150, 50, 4, 0, 600, 1, 1, 250, 0, 320, 5, "None", "Corrosive_Acid", "Zerg_Mutalisk", "AF"),
		Protoss_Dark_Archon(0, 0, 8, 0, 300, 1, 1, 25, 200, 320, 4.92, "None", "None", "Protoss_Dark_Templar", "E"),
		Protoss_Probe(50, 0, 2, 0, 300, 1, 1, 20, 20, 256, 4.92, "Particle_Beam", "None", "Protoss_Nexus", "AWM"),
		Protoss_Zealot(100, 0, 4, 0, 600, 1, 1, 100, 60, 224, 4, "Psi_Blades", "None", "Protoss_Gateway", "A"),
		Protoss_Dragoon(125, 50, 4, 0, 750, 1, 1, 100, 80, 256, 5, "Phase_Disruptor", "Phase_Disruptor", "Protoss_Gateway", "AM"),
		Protoss_High_Templar(50, 150, 4, 0, 750, 1, 1, 40, 40, 224, 3.2, "None", "None", "Protoss_Gateway", "E"),
		Protoss_Archon(0, 0, 8, 0, 300, 1, 1, 10, 350, 256, 4.92, "Psionic_Shockwave", "Psionic_Shockwave", "Protoss_High_Templar", "A"),
		Protoss_Shuttle(200, 0, 4, 0, 900, 1, 1, 80, 60, 256, 4.43, "None", "None", "Protoss_Robotics_Facility", "FM"),
		Protoss_Scout(275, 125, 6, 0, 1200, 1, 1, 150, 100, 256, 5, "Dual_Photon_Blasters", "Anti_Matter_Missiles", "Protoss_Stargate", "AFM"),
		Protoss_Arbiter(100, 350, 8, 0, 2400, 1, 1, 200, 150, 288, 5, "Phase_Disruptor_Cannon", "Phase_Disruptor_Cannon", "Protoss_Stargate", "AFME"),
		Protoss_Carrier(350, 250, 12, 0, 2100, 1, 1, 300, 150, 352, 3.33, "Pulse_Cannon", "Pulse_Cannon", "Protoss_Stargate", "AFM"),
		Protoss_Interceptor(25, 0, 0, 0, 300, 1, 1, 40, 40, 192, 13.33, "Pulse_Cannon", "Pulse_Cannon", "Protoss_Carrier", "AFM"),
		Hero_Dark_Templar, Hero_Zeratul, Hero_Tassadar_Zeratul_Archon, Hero_Fenix_Zealot, Hero_Fenix_Dragoon,
		Hero_Tassadar, Hero_Mojo, Hero_Warbringer, Hero_Gantrithor,
		Protoss_Reaver(200, 100, 8, 0, 1050, 1, 1, 100, 80, 320, 1.78, "Scarab", "None", "Protoss_Robotics_Facility", "AM"),
		Protoss_Observer(25, 75, 2, 0, 600, 1, 1, 40, 20, 288, 3.33, "None", "None", "Protoss_Robotics_Facility", "FMT"),
		Protoss_Scarab(15, 0, 0, 0, 105, 1, 1, 20, 10, 160, 16, "None", "None", "Protoss_Reaver", "M"),
		Hero_Danimoth, Hero_Aldaris, Hero_Artanis, Critter_Rhynadon, Critter_Bengalaas, Special_Cargo_Ship,
		Special_Mercenary_Gunship, Critter_Scantid, Critter_Kakaru, Critter_Ragnasaur, Critter_Ursadon,
		Zerg_Lurker_Egg, Hero_Raszagal, Hero_Samir_Duran, Hero_Alexei_Stukov, Special_Map_Revealer,
		Hero_Gerard_DuGalle,
		Zerg_Lurker(50, 100, 4, 0, 600, 1, 1, 125, 0, 256, 5.82, "Subterranean_Spines", "None", "Zerg_Hydralisk", "A"),
		Hero_Infested_Duran, Spell_Disruption_Web,
		Terran_Command_Center(400, 0, 0, 20, 1800, 4, 3, 1500, 0, 320, 0, "None", "None", "Terran_SCV", "BDM"),
		Terran_Comsat_Station(50, 50, 0, 0, 600, 2, 2, 500, 0, 320, 0, "None", "None", "Terran_Command_Center", "BOME"),
		Terran_Nuclear_Silo(100, 100, 0, 0, 600, 2, 2, 600, 0, 256, 0, "None", "None", "Terran_Command_Center", "BOM"),
		Terran_Supply_Depot(100, 0, 0, 16, 600, 3, 2, 500, 0, 256, 0, "None", "None", "Terran_SCV", "BM"),
		Terran_Refinery(100, 0, 0, 0, 600, 4, 2, 750, 0, 256, 0, "None", "None", "Terran_SCV", "BRM"),
		Terran_Barracks(150, 0, 0, 0, 1200, 4, 3, 1000, 0, 256, 0, "None", "None", "Terran_SCV", "BM"),
		Terran_Academy(150, 0, 0, 0, 1200, 3, 2, 600, 0, 256, 0, "None", "None", "Terran_SCV", "BM"),
		Terran_Factory(200, 100, 0, 0, 1200, 4, 3, 1250, 0, 256, 0, "None", "None", "Terran_SCV", "BM"),
		Terran_Starport(150, 100, 0, 0, 1050, 4, 3, 1300, 0, 320, 0, "None", "None", "Terran_SCV", "BM"),
		Terran_Control_Tower(50, 50, 0, 0, 600, 2, 2, 500, 0, 256, 0, "None", "None", "Terran_Starport", "BOM"),
		Terran_Science_Facility(100, 150, 0, 0, 900, 4, 3, 850, 0, 320, 0, "None", "None", "Terran_SCV", "BM"),
		Terran_Covert_Ops(50, 50, 0, 0, 600, 2, 2, 750, 0, 256, 0, "None", "None", "Terran_Science_Facility", "BOM"),
		Terran_Physics_Lab(50, 50, 0, 0, 600, 2, 2, 600, 0, 256, 0, "None", "None", "Terran_Science_Facility", "BOM"),
		Unused_Terran1,
		Terran_Machine_Shop(50, 50, 0, 0, 600, 2, 2, 750, 0, 256, 0, "None", "None", "Terran_Factory", "BOM"),
		Unused_Terran2,
		Terran_Engineering_Bay(125, 0, 0, 0, 900, 4, 3, 850, 0, 256, 0, "None", "None", "Terran_SCV", "BM"),
		Terran_Armory(100, 50, 0, 0, 1200, 3, 2, 750, 0, 256, 0, "None", "None", "Terran_SCV", "BM"),
		Terran_Missile_Turret(75, 0, 0, 0, 450, 2, 2, 200, 0, 352, 0, "None", "Longbolt_Missile", "Terran_SCV", "ABMT"),
		Terran_Bunker(100, 0, 0, 0, 450, 3, 2, 350, 0, 320, 0, "None", "None", "Terran_SCV", "BM"),
		Special_Crashed_Norad_II, Special_Ion_Cannon, Powerup_Uraj_Crystal, Powerup_Khalis_Crystal,
		Zerg_Infested_Command_Center,
		/**
		 * The C flag makes isRequiresCreep true for the hatchery in this stub, while the game lets
		 * a hatchery be placed off creep.
		 */
		Zerg_Hatchery(300, 0, 0, 2, 1800, 4, 3, 1250, 0, 352, 0, "None", "None", "Zerg_Drone", "BDC"),
		Zerg_Lair(150, 100, 0, 2, 1500, 4, 3, 1800, 0, 352, 0, "None", "None", "Zerg_Hatchery", "BDC"),
		Zerg_Hive(200, 150, 0, 2, 1800, 4, 3, 2500, 0, 352, 0, "None", "None", "Zerg_Lair", "BDC"),
		Zerg_Nydus_Canal, Zerg_Hydralisk_Den, Zerg_Defiler_Mound, Zerg_Greater_Spire, Zerg_Queens_Nest,
		Zerg_Evolution_Chamber, Zerg_Ultralisk_Cavern,
		Zerg_Spire(200, 150, 0, 0, 1800, 2, 2, 600, 0, 224, 0, "None", "None", "Zerg_Drone", "BC"),
		Zerg_Spawning_Pool, Zerg_Creep_Colony,
		Zerg_Spore_Colony(50, 0, 0, 0, 300, 2, 2, 400, 0, 320, 0, "None", "Seeker_Spores", "Zerg_Drone", "ABCT"),
		Unused_Zerg1,
		Zerg_Sunken_Colony(50, 0, 0, 0, 300, 2, 2, 300, 0, 320, 0, "Subterranean_Tentacle", "None", "Zerg_Drone", "ABC"),
		Special_Overmind_With_Shell, Special_Overmind, Zerg_Extractor, Special_Mature_Chrysalis,
		Special_Cerebrate, Special_Cerebrate_Daggoth, Unused_Zerg2,
		Protoss_Nexus(400, 0, 0, 18, 1800, 4, 3, 750, 750, 352, 0, "None", "None", "Protoss_Probe", "BD"),
		Protoss_Robotics_Facility(200, 200, 0, 0, 1200, 3, 2, 500, 500, 320, 0, "None", "None", "Protoss_Probe", "BP"),
		Protoss_Pylon(100, 0, 0, 16, 450, 2, 2, 300, 300, 256, 0, "None", "None", "Protoss_Probe", "B"),
		Protoss_Assimilator(100, 0, 0, 0, 600, 4, 2, 450, 450, 320, 0, "None", "None", "Protoss_Probe", "BR"),
		Unused_Protoss1,
		Protoss_Observatory(50, 100, 0, 0, 450, 3, 2, 250, 250, 320, 0, "None", "None", "Protoss_Probe", "BP"),
		Protoss_Gateway(150, 0, 0, 0, 900, 4, 3, 500, 500, 320, 0, "None", "None", "Protoss_Probe", "BP"),
		Unused_Protoss2,
		Protoss_Photon_Cannon(150, 0, 0, 0, 750, 2, 2, 100, 100, 352, 0, "STS_Photon_Cannon", "STA_Photon_Cannon", "Protoss_Probe", "ABPT"),
		Protoss_Citadel_of_Adun(150, 100, 0, 0, 900, 3, 2, 450, 450, 320, 0, "None", "None", "Protoss_Probe", "BP"),
		Protoss_Cybernetics_Core(200, 0, 0, 0, 900, 3, 2, 500, 500, 320, 0, "None", "None", "Protoss_Probe", "BP"),
		Protoss_Templar_Archives(150, 200, 0, 0, 900, 3, 2, 500, 500, 320, 0, "None", "None", "Protoss_Probe", "BP"),
		Protoss_Forge(150, 0, 0, 0, 600, 3, 2, 550, 550, 320, 0, "None", "None", "Protoss_Probe", "BP"),
		Protoss_Stargate(150, 150, 0, 0, 1050, 4, 3, 600, 600, 320, 0, "None", "None", "Protoss_Probe", "BP"),
		Special_Stasis_Cell_Prison, Protoss_Fleet_Beacon,
		Protoss_Arbiter_Tribunal(200, 150, 0, 0, 900, 3, 2, 500, 500, 320, 0, "None", "None", "Protoss_Probe", "BP"),
		Protoss_Robotics_Support_Bay(150, 100, 0, 0, 450, 3, 2, 450, 450, 320, 0, "None", "None", "Protoss_Probe", "BP"),
		Protoss_Shield_Battery, Special_Khaydarin_Crystal_Form, Special_Protoss_Temple, Special_XelNaga_Temple,
		Resource_Mineral_Field(0, 0, 0, 0, 0, 2, 1, 100000, 0, 288, 0, "None", "None", "None", "B"),
		Resource_Mineral_Field_Type_2, Resource_Mineral_Field_Type_3, Unused_Cave, Unused_Cave_In,
		Unused_Cantina, Unused_Mining_Platform, Unused_Independant_Command_Center, Special_Independant_Starport,
		Unused_Independant_Jump_Gate, Unused_Ruins, Unused_Khaydarin_Crystal_Formation,
		Resource_Vespene_Geyser(0, 0, 0, 0, 0, 4, 2, 100000, 0, 288, 0, "None", "None", "None", "B"),
		Special_Warp_Gate, Special_Psi_Disrupter, Unused_Zerg_Marker, Unused_Terran_Marker,
		Unused_Protoss_Marker, Special_Zerg_Beacon, Special_Terran_Beacon, Special_Protoss_Beacon,
		Special_Zerg_Flag_Beacon, Special_Terran_Flag_Beacon, Special_Protoss_Flag_Beacon,
		Special_Power_Generator, Special_Overmind_Cocoon, Spell_Dark_Swarm, Special_Floor_Missile_Trap,
		Special_Floor_Hatch, Special_Upper_Level_Door, Special_Right_Upper_Level_Door, Special_Pit_Door,
		Special_Right_Pit_Door, Special_Floor_Gun_Trap, Special_Wall_Missile_Trap, Special_Wall_Flame_Trap,
		Special_Right_Wall_Missile_Trap, Special_Right_Wall_Flame_Trap, Special_Start_Location,
		Powerup_Flag, Powerup_Young_Chrysalis, Powerup_Psi_Emitter, Powerup_Data_Disk, Powerup_Khaydarin_Crystal,
		Powerup_Mineral_Cluster_Type_1, Powerup_Mineral_Cluster_Type_2, Powerup_Protoss_Gas_Orb_Type_1,
		Powerup_Zerg_Gas_Sac_Type_1, Powerup_Terran_Gas_Tank_Type_1, Powerup_Protoss_Gas_Orb_Type_2,
		Powerup_Zerg_Gas_Sac_Type_2, Powerup_Terran_Gas_Tank_Type_2,
		None(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "None", "None", "None", "");

		public final int minerals, gas, supplyRequired, supplyProvided, buildTime, tileWidth,
				tileHeight, hitPoints, shields, sightRange;
		public final double topSpeed;
		public final String groundWeapon, airWeapon, whatBuild, flags;

		/** A type that no game here has: no data. */
		UnitTypes() {
			// Every constant written without figures, such as Terran_Firebat, Zerg_Spawning_Pool
			// or Protoss_Shield_Battery, comes through here, so in this stub its getters give zero
			// prices, no flags and the None weapons and builder, while the game gives these types
			// real costs, sizes, weapons and flags.
			this(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "None", "None", "None", "");
		}

		UnitTypes(int minerals, int gas, int supplyRequired, int supplyProvided, int buildTime,
				int tileWidth, int tileHeight, int hitPoints, int shields, int sightRange,
				double topSpeed, String groundWeapon, String airWeapon, String whatBuild,
				String flags) {
			this.minerals = minerals;
			this.gas = gas;
			this.supplyRequired = supplyRequired;
			this.supplyProvided = supplyProvided;
			this.buildTime = buildTime;
			this.tileWidth = tileWidth;
			this.tileHeight = tileHeight;
			this.hitPoints = hitPoints;
			this.shields = shields;
			this.sightRange = sightRange;
			this.topSpeed = topSpeed;
			this.groundWeapon = groundWeapon;
			this.airWeapon = airWeapon;
			this.whatBuild = whatBuild;
			this.flags = flags;
		}

		public boolean has(char flag) {
			return flags.indexOf(flag) >= 0;
		}
	}

	private static final UnitType[] TYPES = new UnitType[UnitTypes.values().length];

	private final UnitTypes type;

	private UnitType(UnitTypes type) {
		this.type = type;
	}

	/** The one shared object of the type with this ID. */
	public static UnitType get(int id) {
		if (TYPES[id] == null)
			TYPES[id] = new UnitType(UnitTypes.values()[id]);
		return TYPES[id];
	}

	public int getID() {
		return type.ordinal();
	}

	public String getName() {
		return type.name().replace('_', ' ');
	}

	public int getMineralPrice() {
		return type.minerals;
	}

	public int getGasPrice() {
		return type.gas;
	}

	public int getSupplyRequired() {
		return type.supplyRequired;
	}

	public int getTileWidth() {
		return type.tileWidth;
	}

	public int getTileHeight() {
		return type.tileHeight;
	}

	public int getSightRange() {
		return type.sightRange;
	}

	public double getTopSpeed() {
		return type.topSpeed;
	}

	/**
	 * The ID is the ordinal in this stub's weapon list, which puts None first and holds only some
	 * weapons, whereas the game numbers weapons from Gauss_Rifle at zero with None last. So these
	 * IDs do not match the game's weapon IDs, though they do work with WeaponType.get here.
	 */
	public int getGroundWeaponID() {
		return WeaponType.WeaponTypes.valueOf(type.groundWeapon).ordinal();
	}

	public int getAirWeaponID() {
		return WeaponType.WeaponTypes.valueOf(type.airWeapon).ordinal();
	}

	public int getWhatBuildID() {
		return UnitTypes.valueOf(type.whatBuild).ordinal();
	}

	public boolean isAttackCapable() {
		return type.has('A');
	}

	public boolean isBuilding() {
		return type.has('B');
	}

	public boolean isFlyer() {
		return type.has('F');
	}

	public boolean isWorker() {
		return type.has('W');
	}

	public boolean isRefinery() {
		return type.has('R');
	}

	public boolean isMechanical() {
		return type.has('M');
	}

	public boolean isRequiresCreep() {
		return type.has('C');
	}

	public boolean isRequiresPsi() {
		return type.has('P');
	}
}
