/*
 * Turns the outcome posted by SuggestionSubmitRunnable into UI feedback. Message 1 shows a toast
 * and finishes the feedback screen. Message 2 shows a different toast and leaves the screen open.
 */
package com.jalnotor.ui.mycenter;

import android.os.Handler;
import android.os.Message;

import com.jalnotor.ui.helper.ToastHelper;

final class SuggestionHandler extends Handler
{
    final SuggestionFeedBackActivity activity;

    SuggestionHandler(SuggestionFeedBackActivity suggestionfeedbackactivity)
    {
        activity = suggestionfeedbackactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            ToastHelper.showText(activity.context, "\u63D0\u4EA4\u6210\u529F\uFF0C\u5C0F\u7F16\u4F1A\u5C3D\u5FEB\u5904\u7406\uFF0C\u611F\u8C22\u60A8\u7684\u652F\u6301");
            activity.finish();
            break;
        // Sent when the request succeeded but the body's result was false; the screen stays open
        // so the text can be sent again.
        case 2:
            ToastHelper.showText(activity.context, "\u670D\u52A1\u5668\u6CE1\u599E\u53BB\u4E86\uFF0C\u4E3B\u4EBA\u8BF7\u7A0D\u540E\u518D\u8BD5");
        	 break;
        }
    }
}
