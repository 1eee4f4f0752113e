package ellaro.myClient.micro;

import ellaro.ELLARO;
import ellaro.model.Unit;
import ellaro.types.TechType;
import ellaro.types.UnitType;

/**
 * The MedicMicro class contains Medic specific behaviors.
 *
 */
public class MedicMicro {

	/**
	 * This method is responsible for using the restoration spell on locked down or irradiated units.
	 * @param bwapi		Reference to the bwapi.
	 */
	public static void restoration(ELLARO bwapi) {

		//********** SPELL MEDIC **********//

		// Loop through own units.
		for (Unit u : bwapi.getMyUnits()) {

			// If we have a medic with enough energy.
			if (u.getTypeID() == UnitType.UnitTypes.Terran_Medic.ordinal() && u.getEnergy() > 51) {

				// Loop through own units.
				for (Unit t : bwapi.getMyUnits()) {

					// Every locked-down or irradiated own unit gets a restoration order from each
					// medic above 51 energy, at any distance. Later targets are ordered after
					// earlier ones.
					if ((t.isLockedDown() || t.isIrradiated())) {
						bwapi.useTech(u.getID(), TechType.TechTypes.Restoration.ordinal(), t.getID());
					}
				}
			}
		}
	}
}
