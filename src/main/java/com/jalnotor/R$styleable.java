/*
 * Pairs int arrays of attribute IDs with index constants into them, for reading custom view
 * attributes. For example, Context.obtainStyledAttributes(attrs, R$styleable.GifMoviewView)
 * returns a TypedArray whose slot GifMoviewView_paused (1) holds attribute 0x7f010001.
 */
package com.jalnotor;

public final class R$styleable {
    public static final int CircleFlowIndicator_activeColor=0x00000000;
    public static final int CircleFlowIndicator_activeRadius=0x00000008;
    public static final int CircleFlowIndicator_activeType=0x00000006;
    public static final int CircleFlowIndicator_centered=0x00000003;
    public static final int CircleFlowIndicator_circleSeparation=0x00000007;
    public static final int CircleFlowIndicator_fadeOut=0x00000004;
    public static final int CircleFlowIndicator_inactiveColor=0x00000001;
    public static final int CircleFlowIndicator_inactiveType=0x00000005;
    public static final int CircleFlowIndicator_radius=0x00000002;
    public static final int CustomTheme_gifMoviewViewStyle=0;
    public static final int GifMoviewView_gif=0;
    public static final int GifMoviewView_paused=1;
    public static final int ViewFlow_sidebuffer=0;
    /**
     * Each CircleFlowIndicator_ index names a slot in this nine-element array;
     * CircleFlowIndicator_radius = 2, for example, reads 0x7f010006. Reordering these elements
     * without changing the indexes makes each read return another attribute's value.
     */
    public static final int[] CircleFlowIndicator={
        0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 
        0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 
        0x7f01000c
    };
    public static final int[] CustomTheme={
        0x7f010002
    };
    public static final int[] GifMoviewView={
        0x7f010000, 0x7f010001
    };
    public static final int[] ViewFlow={
        0x7f010003
    };
}
