/*
 * Stand-in for the game bridge and the game: weapon type data, with the game's figures.
 */
package ellaro.types;

public class WeaponType {

	/**
	 * IDs are ordinals of this list, with None at zero, unlike the game, where Gauss_Rifle is
	 * weapon zero and None comes last.
	 */
	public enum WeaponTypes {
		// damage, cooldown in frames, maximum range in pixels
		None(0, 0, 0),
		Gauss_Rifle(6, 15, 128),
		C_10_Canister_Rifle(10, 22, 224),
		Fragmentation_Grenade(20, 30, 160),
		Arclite_Cannon(30, 37, 224),
		Arclite_Shock_Cannon(70, 75, 384),
		Twin_Autocannons(12, 22, 192),
		Hellfire_Missile_Pack(20, 22, 160),
		Burst_Lasers(8, 30, 160),
		Gemini_Missiles(20, 22, 160),
		ATS_Laser_Battery(25, 30, 192),
		ATA_Laser_Battery(25, 30, 192),
		Halo_Rockets(48, 64, 192),
		Fusion_Cutter(5, 15, 10),
		Longbolt_Missile(20, 15, 224),
		Spider_Mines(125, 22, 10),
		Psi_Blades(16, 22, 15),
		Phase_Disruptor(20, 30, 128),
		Particle_Beam(5, 22, 32),
		STS_Photon_Cannon(20, 22, 224),
		STA_Photon_Cannon(20, 22, 224),
		Warp_Blades(40, 30, 15),
		Psionic_Shockwave(30, 20, 64),
		Dual_Photon_Blasters(8, 30, 128),
		Anti_Matter_Missiles(28, 22, 128),
		Neutron_Flare(5, 8, 160),
		Phase_Disruptor_Cannon(10, 45, 160),
		Scarab(100, 60, 256),
		Pulse_Cannon(6, 22, 256),
		Claws(5, 8, 15),
		Needle_Spines(10, 15, 128),
		Glave_Wurm(9, 30, 96),
		Subterranean_Spines(20, 37, 192),
		Acid_Spore(20, 30, 256),
		Corrosive_Acid(25, 100, 192),
		Toxic_Spores(5, 22, 32),
		Subterranean_Tentacle(40, 32, 224),
		Seeker_Spores(15, 15, 224),
		Suicide_Scourge(110, 1, 3);

		public final int damage, cooldown, range;

		WeaponTypes(int damage, int cooldown, int range) {
			this.damage = damage;
			this.cooldown = cooldown;
			this.range = range;
		}
	}

	private static final WeaponType[] TYPES = new WeaponType[WeaponTypes.values().length];

	private final WeaponTypes type;

	private WeaponType(WeaponTypes type) {
		this.type = type;
	}

	public static WeaponType get(int id) {
		if (TYPES[id] == null)
			TYPES[id] = new WeaponType(WeaponTypes.values()[id]);
		return TYPES[id];
	}

	public int getID() {
		return type.ordinal();
	}

	public int getDamageAmount() {
		return type.damage;
	}

	public int getDamageCooldown() {
		return type.cooldown;
	}

	public int getMaxRange() {
		return type.range;
	}
}
