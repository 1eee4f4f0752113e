/*
 * Picks a fixed, ordered list of build, produce, upgrade and order items from the enemy Player's
 * race ID, and registers auto-production buildings with the shared InformationManager.
 * getBuildOrder reads the race ID and hands off to one of three private builders. Each builder
 * points the buildOrder field at a new list, appends items with a fixed series of add calls,
 * appends two Gateway unit types to InformationManager's autoProdBuildingList, and returns that
 * same list. UnitUtils.game must be set before a builder runs, because each builder reads it.
 * getRequiredUnits stands apart and passes its argument on to UnitUtils.
 */
package rennodor.macro.build.order;

import java.util.ArrayList;

import rennodor.macro.InformationManager;
import ellaro.model.Player;
import ellaro.types.UnitType;
import ellaro.types.UpgradeType;
import rennodor.util.UnitUtils;

/**
 * An instance keeps only the most recent list it built. Each builder call points the field at a
 * new list, but a list returned by an earlier call stays with its caller and is not cleared or
 * changed.
 */
public class BuildOrder {
    /**
     * Null until a builder has run. After getBuildOrder returns, this field and the returned value
     * are the same list object, so a change made through either one is seen through the other.
     */
    public ArrayList<BuildOrderItem> buildOrder;

    /**
     * Gets a pre-defined build order for the enemy Player.
     */
    public ArrayList<BuildOrderItem> getBuildOrder(Player enemy) {
        // Reading the race ID first means a null enemy fails here with a NullPointerException,
        // before any list is built or any building is registered.
        final int raceID = enemy.getRaceID();
        // Mapping traced through the branches: 1 goes to getTerranBuild, 2 to getProtossBuild and
        // 0 to getZergBuild. Any other value, such as 3 or -1, falls through to getProtossBuild as
        // well. Every branch returns a builder's newly filled list, so the result is never null.
        if (raceID == 1)
            return getTerranBuild(enemy);
        else if (raceID == 2)
            return getProtossBuild(enemy);
        else if (raceID == 0)
            return getZergBuild(enemy);
        else
            return getProtossBuild(enemy);
    }
    
    /**
     * Starts with the same four items as the other two builders. It then mixes Zealot-heavy
     * production with Robotics units. It is the only builder that adds Scout orders, and it ends
     * with three Plasma Shields upgrades followed by the two Gateway registrations.
     */
    private ArrayList<BuildOrderItem> getZergBuild(Player enemy) {
        // Because the list is new on every call, calling this twice does not double the items in
        // the list. The autoProdBuildingList adds at the end of the method do run again on each
        // call.
        buildOrder = new ArrayList<BuildOrderItem>();

        // The opening four items are the same in all three builders: Probe with count 4, Pylon
        // with count 1 at Base, Probe with count 2, then Gateway with count 1 at Base.
        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Probe,
                4,
                BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Pylon,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Probe,
                2,
                BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Gateway,
                1,
                BuildItem.BuildingLocations.Base));

        // The same unit type is added here as a BuildItem with a location and then as a
        // ProduceItem without one. They are separate item classes, so both entries stay in the
        // list.
        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Zealot,
                1,
                BuildItem.BuildingLocations.None));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Zealot,
                1));

        // OrderItems carry only an OrderTypes value, with no unit type or count. TrainWorkers is
        // added seven times in this builder, and each add makes its own list element.
        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.TrainWorkers));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Pylon,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Zealot,
                2,
                BuildItem.BuildingLocations.None));

        // This is the first of two Nexus BuildItems in this builder. The second comes much later
        // and is followed directly by an ExpansionManager order.
        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Nexus,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Assimilator,
                1,
                BuildItem.BuildingLocations.Base));

        // The SupplyManager order comes after two Pylon BuildItems have already been added
        // explicitly.
        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.SupplyManager));

        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.TrainWorkers));

        // In this stretch the Zealot ProduceItems switch between counts 0 and 2, each paired with
        // a TrainWorkers order. Zero is passed straight to the constructor like any other count.
        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Zealot,
                0));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Cybernetics_Core,
                1,
                BuildItem.BuildingLocations.Base));

        // TrainWorkers is repeated between building entries, not added once. Removing one of these
        // adds shifts the position of every later item by one.
        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.TrainWorkers));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Zealot,
                2));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Gateway,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.TrainWorkers));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Zealot,
                0));

        // The Forge is listed before the Robotics Facility. Only the order of the add calls sets
        // where each lands in the list.
        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Forge,
                1,
                BuildItem.BuildingLocations.Base));

        // The Robotics Facility entry is placed ahead of the Robotics Support Bay and Observatory
        // entries that follow.
        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Robotics_Facility,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.TrainWorkers));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Zealot,
                2));

        // UpgradeItem takes only an UpgradeTypes value. Ground Weapons is added three times in
        // this builder and Ground Armor three times, each as its own element.
        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Protoss_Ground_Weapons));

        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.TrainWorkers));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Zealot,
                0));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Robotics_Support_Bay,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.TrainWorkers));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Observatory,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Zealot,
                2));

        // Reaver BuildItems always use location None here, and each one has count 1.
        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Reaver,
                1,
                BuildItem.BuildingLocations.None));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Dragoon,
                1));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Observer,
                1,
                BuildItem.BuildingLocations.None));

        // This is the first of two Scout orders. This builder is the only one of the three that
        // adds the Scout order type.
        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.Scout));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Reaver,
                1,
                BuildItem.BuildingLocations.None));

        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Singularity_Charge));

        // ObserverProduction is added after a single Observer BuildItem.
        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.ObserverProduction));

        // RefineryManager comes late in this builder, after the Assimilator BuildItem much
        // earlier.
        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.RefineryManager));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Gateway,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.Scout));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Citadel_of_Adun,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Leg_Enhancements));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Dragoon,
                1));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Reaver,
                1,
                BuildItem.BuildingLocations.None));

        // The Dragoon count of 6 and the Zealot count of 16 just below are the two largest
        // ProduceItem counts in this builder.
        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Dragoon,
                6));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Zealot,
                16));

        // Scarab Damage is added after two Reaver BuildItems and before a Reaver ProduceItem with
        // count 1.
        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Scarab_Damage));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Reaver,
                1));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Gateway,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Templar_Archives,
                1,
                BuildItem.BuildingLocations.Base));

        // Two Gateway BuildItems in a row are kept as two separate entries. Nothing here merges
        // duplicates.
        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Gateway,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Gateway,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Robotics_Facility,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Reaver,
                1,
                BuildItem.BuildingLocations.None));

        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Protoss_Ground_Armor));

        // This second Nexus entry is followed directly by the ExpansionManager order and then
        // MacroProductionFacilities.
        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Nexus,
                1,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.ExpansionManager));

        buildOrder.add(new OrderItem(
                BuildOrderItem.OrderTypes.MacroProductionFacilities));

        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Forge,
                1,
                BuildItem.BuildingLocations.Base));

        // This Dragoon BuildItem with count 5 uses location None, like the other unit BuildItems
        // except the Dark Templar entry below.
        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Dragoon,
                5,
                BuildItem.BuildingLocations.None));

        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Protoss_Ground_Weapons));

        // Dark Templar is added as a BuildItem with count 2 at Base, and then as a ProduceItem
        // with count 1.
        buildOrder.add(new BuildItem(
                UnitType.UnitTypes.Protoss_Dark_Templar,
                2,
                BuildItem.BuildingLocations.Base));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Dark_Templar,
                1));

        buildOrder.add(new ProduceItem(
                UnitType.UnitTypes.Protoss_Reaver,
                1));

        // From here until the end, the list holds only UpgradeItems, several of them repeats of
        // types added earlier.
        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Protoss_Ground_Armor));

        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Protoss_Ground_Weapons));

        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Sensor_Array));

        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Protoss_Ground_Armor));

        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Gravitic_Boosters));

        // Plasma Shields is added three times in a row, so the list ends with three elements of
        // the same upgrade type.
        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Protoss_Plasma_Shields));

        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Protoss_Plasma_Shields));

        buildOrder.add(new UpgradeItem(
                UpgradeType.UpgradeTypes.Protoss_Plasma_Shields));

        // The enum's ordinal is passed to getUnitType as the type ID, so the Gateway constant's
        // position in its enum decides which unit type is fetched. Both builders and this one make
        // the same two adds.
        InformationManager.getInstance().autoProdBuildingList.add(UnitUtils.game.getUnitType(
        		UnitType.UnitTypes.Protoss_Gateway.ordinal()));

        // There are two identical adds on each call. Calling getBuildOrder twice therefore makes
        // four Gateway adds to the shared list, because that list is not reset here.
        InformationManager.getInstance().autoProdBuildingList.add(UnitUtils.game.getUnitType(
        		UnitType.UnitTypes.Protoss_Gateway.ordinal()));

        
        // The returned reference is the same list the field now holds.
        return buildOrder;
    }

    /**
     * Shares only its first four items with the Zerg builder. It leans on Dragoon and Reaver
     * entries, has three Nexus BuildItems and only one TrainWorkers order, and ends with the same
     * three Plasma Shields upgrades and Gateway registrations.
     */
    private ArrayList<BuildOrderItem> getProtossBuild(Player enemy) {
        // A new list is created for the same reason as in the other builders: no items carry over
        // from an earlier call.
        buildOrder = new ArrayList<BuildOrderItem>();

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Probe,
            4,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Pylon,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Probe,
            2,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        // From the fifth item on, this builder goes Probe 2, Assimilator, Probe 1, Cybernetics
        // Core, and only then adds its first OrderItem.
        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Probe,
            2,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Assimilator,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Probe,
            1,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Cybernetics_Core,
            1,
            BuildItem.BuildingLocations.Base));

        // This is the only TrainWorkers order in this builder, while the Zerg builder adds seven.
        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.TrainWorkers));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Pylon,
            1,
            BuildItem.BuildingLocations.Base));

        // Dragoon is added as a BuildItem with count 1, then directly as a ProduceItem with count
        // 1, followed by the Singularity Charge upgrade.
        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            1,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            1));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Singularity_Charge));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Robotics_Facility,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        // SupplyManager is added after two explicit Pylon BuildItems, the same as in the Zerg
        // builder.
        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.SupplyManager));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            1,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Robotics_Support_Bay,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            2,
            BuildItem.BuildingLocations.None));

        // This is the first of nine Reaver BuildItems in this builder, each with count 1 and
        // location None, spread through the rest of the list.
        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1,
            BuildItem.BuildingLocations.None));

        // This is the first of three Nexus BuildItems here. The last of them is followed shortly
        // by the ExpansionManager order.
        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Nexus,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            1));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Observatory,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Observer,
            1,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.RefineryManager));

        // Two identical Forge BuildItems in a row make two separate list elements.
        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Forge,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Forge,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Zealot,
            1));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            2,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Nexus,
            1,
            BuildItem.BuildingLocations.Base));

        // ObserverProduction comes after the Observatory and one Observer BuildItem have been
        // added.
        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.ObserverProduction));

        // Ground Weapons and Ground Armor are added as a pair three times in this builder. Each
        // pair is two new elements, with no check for a type already present.
        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Weapons));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Armor));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Citadel_of_Adun,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Templar_Archives,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Robotics_Facility,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Nexus,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Leg_Enhancements));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Weapons));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Armor));

        // ExpansionManager follows the third Nexus BuildItem, with two upgrade items in between.
        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.ExpansionManager));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Zealot,
            5));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            3));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Weapons));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Armor));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Dark_Templar,
            1));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        // The Zealot count of 20 and the Dragoon count of 15 just below are the largest
        // ProduceItem counts in this builder.
        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Zealot,
            20));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            15));

        // A Reaver ProduceItem with count 2 sits next to a Reaver BuildItem with count 1. They are
        // different item classes and both are kept.
        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Reaver,
            2));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        // MacroProductionFacilities comes after the last two Gateway BuildItems of this builder.
        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.MacroProductionFacilities));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1,
            BuildItem.BuildingLocations.None));

        // Gravitic Boosters and Sensor Array are each added once here, between Reaver BuildItems.
        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Gravitic_Boosters));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Sensor_Array));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1,
            BuildItem.BuildingLocations.None));

        // As in the Zerg builder, the upgrade list closes with three Plasma Shields entries in a
        // row.
        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Plasma_Shields));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Plasma_Shields));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Plasma_Shields));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1,
            BuildItem.BuildingLocations.None));

        // These are the same two Gateway registrations as in the other builders, with the same
        // ordinal-based lookup through UnitUtils.game.
        InformationManager.getInstance().autoProdBuildingList.add(UnitUtils.game.getUnitType(
        		UnitType.UnitTypes.Protoss_Gateway.ordinal()));

        InformationManager.getInstance().autoProdBuildingList.add(UnitUtils.game.getUnitType(
        		UnitType.UnitTypes.Protoss_Gateway.ordinal()));

        // The list returned here is the one the field now points to.
        return buildOrder;
    }
    
    /**
     * Shares the common four-item opening. It takes a Nexus early, adds twelve Gateway BuildItems
     * in total, and is the only builder with Stargate and Arbiter entries. It ends with three
     * Plasma Shields upgrades and the two Gateway registrations.
     */
    private ArrayList<BuildOrderItem> getTerranBuild(Player enemy) {
        // A new list is created on each call, so earlier calls leave no items behind in this list.
        buildOrder = new ArrayList<BuildOrderItem>();

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Probe,
            4,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Pylon,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Probe,
            2,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        // After the shared opening, this builder adds Probe with count 4, not the 2 used by the
        // Protoss builder. It then adds a Zealot BuildItem with location Base.
        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Probe,
            4,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Zealot,
            1,
            BuildItem.BuildingLocations.Base));

        // A Zealot ProduceItem with count 0 sits between the Zealot BuildItem and the first Nexus.
        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Zealot,
            0));

        // This is the first of three Nexus BuildItems here. It comes before the Assimilator and
        // Cybernetics Core entries, an order neither of the other builders uses.
        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Nexus,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Probe,
            2,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Zealot,
            1));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Assimilator,
            1,
            BuildItem.BuildingLocations.Base));

        // TrainWorkers, SupplyManager and RefineryManager are added back to back. In the other
        // builders these orders are spread apart.
        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.TrainWorkers));

        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.SupplyManager));

        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.RefineryManager));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Zealot,
            0));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Cybernetics_Core,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Zealot,
            1));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Robotics_Facility,
            1,
            BuildItem.BuildingLocations.Base));

        // Singularity Charge is added before the Dragoon ProduceItem with count 4 that follows it.
        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Singularity_Charge));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            4));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Robotics_Support_Bay,
            1,
            BuildItem.BuildingLocations.Base));

        // This is one of twelve Gateway BuildItems in this builder, each with count 1 at Base.
        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            2,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1,
            BuildItem.BuildingLocations.None));

        // ProduceItem counts rise in steps through this builder. Dragoon goes 3, 6, 8 and Zealot
        // goes 6, 18, 20.
        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            3));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Zealot,
            6));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Nexus,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Citadel_of_Adun,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Observatory,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Robotics_Facility,
            1,
            BuildItem.BuildingLocations.Base));

        // ObserverProduction is added after the Observatory BuildItem, with no separate Observer
        // BuildItem in this builder.
        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.ObserverProduction));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            6));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Zealot,
            18));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Leg_Enhancements));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            2,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Nexus,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Scarab_Damage));

        // Two Pylon BuildItems in a row, and then two Forge BuildItems in a row, each stay as
        // separate elements.
        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Pylon,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Pylon,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Forge,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Forge,
            1,
            BuildItem.BuildingLocations.Base));

        // ExpansionManager comes after the third Nexus BuildItem, with Gateways, Scarab Damage,
        // Pylons and Forges in between.
        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.ExpansionManager));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Armor));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Weapons));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Templar_Archives,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            8));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Dark_Templar,
            2));

        // The Zealot count of 20 is the largest ProduceItem count in this builder.
        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Zealot,
            20));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Reaver,
            1));

        // This is the first of two Stargate BuildItems. The Arbiter Tribunal entry comes between
        // them.
        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Stargate,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Armor));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Weapons));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Gravitic_Boosters));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            4,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Arbiter_Tribunal,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Stargate,
            1,
            BuildItem.BuildingLocations.Base));

        // Arbiter is added as a BuildItem with count 1 and then as a ProduceItem with count 1.
        // Both are placed after the Arbiter Tribunal and the second Stargate.
        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Arbiter,
            1,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new ProduceItem(
            UnitType.UnitTypes.Protoss_Arbiter,
            1));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Dragoon,
            4,
            BuildItem.BuildingLocations.None));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        // MacroProductionFacilities is followed by two more Gateway BuildItems and then only
        // upgrades.
        buildOrder.add(new OrderItem(
            BuildOrderItem.OrderTypes.MacroProductionFacilities));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new BuildItem(
            UnitType.UnitTypes.Protoss_Gateway,
            1,
            BuildItem.BuildingLocations.Base));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Armor));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Ground_Weapons));

        // Sensor Array is added once, just before the closing run of upgrades.
        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Sensor_Array));

        // The three identical Plasma Shields entries close this builder's list, as in the other
        // two.
        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Plasma_Shields));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Plasma_Shields));

        buildOrder.add(new UpgradeItem(
            UpgradeType.UpgradeTypes.Protoss_Plasma_Shields));

        // These are the same ordinal-based Gateway lookup and the same two appends to the shared
        // auto-production list as in the other builders.
        InformationManager.getInstance().autoProdBuildingList.add(UnitUtils.game.getUnitType(
        		UnitType.UnitTypes.Protoss_Gateway.ordinal()));

        InformationManager.getInstance().autoProdBuildingList.add(UnitUtils.game.getUnitType(
        		UnitType.UnitTypes.Protoss_Gateway.ordinal()));

        // The caller gets the same list object that the buildOrder field now holds.
        return buildOrder;
    }

    /**
     * Figure out the items required to produce a Unit.
     * @return a list of Unit ids that must be produced to produce unit.
     */
    public ArrayList<Integer> getRequiredUnits(UnitType.UnitTypes unit) {
        // It leaves the buildOrder field and the auto-production list untouched.
        return UnitUtils.requiredUnits(unit);
    }
}
