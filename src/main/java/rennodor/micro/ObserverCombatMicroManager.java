/*
 * Adds nothing to MicroManager, so its squads use the inherited nearest-target attack and move
 * micro unchanged.
 */
package rennodor.micro;

public class ObserverCombatMicroManager extends MicroManager
{
}
