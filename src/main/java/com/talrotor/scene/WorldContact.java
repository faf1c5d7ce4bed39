/*
 * A Box2D contact listener that plays sound when bodies start touching. Each body's user data is
 * read as a map of strings, and its "type" entry is compared pairwise. When a "block" or a
 * "remove" body begins touching a "water" body, one of eight piano sounds is picked at random
 * through SFXManager. The remaining contact callbacks do nothing.
 */
package com.talrotor.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.ixsavel.activity.GameActivity;
import com.talrotor.manager.SFXManager;

import java.util.HashMap;

import org.andengine.util.math.MathUtils;

/**
 * Box2D calls these methods during the world step whenever a contact begins, ends or is solved.
 */
public class WorldContact implements ContactListener {

    protected final GameActivity mParent;

    protected final GameScene mGame;

    public WorldContact(final GameActivity parent, final GameScene game)
    {
        this.mParent = parent;
        this.mGame = game;
    }

    /**
     * Order-independent match: it is true when the two actual types equal the two expected types
     * in either order, and the contact is really touching. Example: actual A "water" and B "block"
     * against expected "block" and "water" matches through the swapped comparison. If either
     * actual type is null, the result is false without calling equals.
     */
    public boolean isTouching(Contact pContact, String pActualA, String pExpectedA, String pActualB, final String pExpectedB)
    {
        return ((pActualA != null) && (pActualB != null)) &&
                ((((pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB)) ||
                (pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB))) &&
                pContact.isTouching()));
    }
    /**
     * Looks up the key in the first map and then the second, so the first map wins when both hold
     * it. Returns null when neither has the key.
     */
    public String findUserData(HashMap<String, String> pA, HashMap<String, String> pB, String pKey)
    {
        if (pA.containsKey(pKey))
        {
            return pA.get(pKey);
        }
        else if (pB.containsKey(pKey))
        {
            return pB.get(pKey);
        }

        return null;
    }


    @Override
    public void beginContact(Contact contact) {
        // Precondition: each body's user data is either null or a HashMap of String to String,
        // because it is cast without a check.
        HashMap<String, String> o1Data = (HashMap<String, String>) contact.getFixtureA().getBody().getUserData();
        HashMap<String, String> o2Data = (HashMap<String, String>) contact.getFixtureB().getBody().getUserData();
        {
            // Contacts where either body has no user data produce no sound.
            if (o1Data != null && o2Data != null) {

                // A contact's two types can match at most one of the two checks, since "block" and
                // "remove" are different values, so one contact plays at most one sound.
                if (this.isTouching(contact, o1Data.get("type"), "block", o2Data.get("type"), "water")) {
                    {
                        // AndEngine's MathUtils.random(int, int) includes both bounds, so each of
                        // the eight cases is equally likely.
                        int i=MathUtils.random(1,8);

                        switch (i) {
                            // Each case body sits in its own braces and is followed by break, so
                            // exactly one sound plays per contact.
                            case 1: {
                                SFXManager.getInstance().playsPiano1(1,1);
                            }
                            break;
                            case 2: {
                                SFXManager.getInstance().playsPiano2(1,1);
                            }
                            break;
                            case 3: {
                                SFXManager.getInstance().playsPiano3(1,1);
                            }
                            break;
                            case 4: {
                                SFXManager.getInstance().playsPiano4(1,1);
                            }
                            break;
                            case 5: {
                                SFXManager.getInstance().playsPiano5(1,1);
                            }
                            break;
                            case 6: {
                                SFXManager.getInstance().playsPiano6(1,1);
                            }
                            break;
                            case 7: {
                                SFXManager.getInstance().playsPiano7(1,1);
                            }
                            break;
                            case 8: {
                                SFXManager.getInstance().playsPiano8(1,1);
                            }
                            break;
                        }
                    }
                }

                // Same random piano sound, here for a "remove" body touching "water".
                if (this.isTouching(contact, o1Data.get("type"), "remove", o2Data.get("type"), "water")) {
                    {
                        int i=MathUtils.random(1,8);

                        switch (i) {
                            case 1: {
                                SFXManager.getInstance().playsPiano1(1,1);
                            }
                            break;
                            case 2: {
                                SFXManager.getInstance().playsPiano2(1,1);
                            }
                            break;
                            case 3: {
                                SFXManager.getInstance().playsPiano3(1,1);
                            }
                            break;
                            case 4: {
                                SFXManager.getInstance().playsPiano4(1,1);
                            }
                            break;
                            case 5: {
                                SFXManager.getInstance().playsPiano5(1,1);
                            }
                            break;
                            case 6: {
                                SFXManager.getInstance().playsPiano6(1,1);
                            }
                            break;
                            case 7: {
                                SFXManager.getInstance().playsPiano7(1,1);
                            }
                            break;
                            case 8: {
                                SFXManager.getInstance().playsPiano8(1,1);
                            }
                            break;
                        }
                    }
                }

            }
        }

        }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
