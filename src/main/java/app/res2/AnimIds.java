/*
 * Holds two fixed int literals in public, non-final static fields.
 */
package app.res2;

public final class AnimIds {
    public static int ANIM_a = 2131689483;
    public static int ANIM_b = 2131689484;
}
