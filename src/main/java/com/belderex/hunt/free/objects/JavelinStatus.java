/*
 * Tags what a thrown javelin's spear struck; JavelinObject.update acts on each value, then resets
 * it to NoStatus.
 */
package com.belderex.hunt.free.objects;

public enum JavelinStatus { 
	NoStatus, SpearHitGround, SpearHitAnimal, SpearHitPlank, SpearHitSeesaw, SpearNotHit
}
