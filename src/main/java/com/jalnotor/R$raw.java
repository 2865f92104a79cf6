/*
 * Names the IDs of eight raw resources, numbered consecutively from 0x7f050000, for calls such as
 * Resources.openRawResource or MediaPlayer.create.
 */
package com.jalnotor;

public final class R$raw {
    public static final int beep=0x7f050000;
    public static final int bravo_1=0x7f050001;
    public static final int bravo_2=0x7f050002;
    public static final int bravo_3=0x7f050003;
    public static final int bravo_4=0x7f050004;
    public static final int bravo_5=0x7f050005;
    public static final int sent_message=0x7f050006;
    public static final int shake_sound_male=0x7f050007;
}
