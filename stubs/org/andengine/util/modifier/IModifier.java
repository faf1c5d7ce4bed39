// Stand-in for AndEngine's IModifier: keeps the update contract and the started/finished listener.
package org.andengine.util.modifier;

/**
 * A change applied to an item over time.
 */
public interface IModifier<T> {

    /**
     * Advances the modifier by up to pSecondsElapsed and returns the seconds it used.
     */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    void reset();

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
