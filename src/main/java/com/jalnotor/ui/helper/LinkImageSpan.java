/*
 * Image span that acts as a link: url and context must be set before openLink(), which starts
 * WebViewActivity with the url under the "linkurl" extra that activity reads.
 */
package com.jalnotor.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.ImageSpan;

public class LinkImageSpan extends ImageSpan {
    public String url;

    public Context context;

    public LinkImageSpan(Drawable d) {
        super(d);
    }

    public final void openLink() {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle b = new Bundle();
        b.putString("linkurl", url);
        intent.putExtras(b);
        context.startActivity(intent);

    }
}
