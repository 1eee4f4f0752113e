/*
 * Build-order step carrying one upgrade type; the constructor routes it through setUpgradeType, so
 * any change to that setter also applies at construction.
 */
package rennodor.macro.build.order;

import ellaro.types.UpgradeType;

public class UpgradeItem extends BuildOrderItem
{
	private UpgradeType.UpgradeTypes upgradeType;
	
	public UpgradeItem( UpgradeType.UpgradeTypes upgradeType)
	{
		setUpgradeType(upgradeType);
	}

	public UpgradeType.UpgradeTypes getUpgradeType() {
		return upgradeType;
	}

	public void setUpgradeType(UpgradeType.UpgradeTypes upgradeType) {
		this.upgradeType = upgradeType;
	}
}
