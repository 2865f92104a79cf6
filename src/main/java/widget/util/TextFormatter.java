package widget.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import widget.emotion.EmotionPanel;

/**
 * Formats comment text for display: the emoticons EmotionPanel inserts are drawn larger and in
 * colour.
 */
public enum TextFormatter {
	INSTANCE;

	public CharSequence format(Context context, String text) {
		SpannableString formatted = new SpannableString(text);
		for (String emotion : EmotionPanel.EMOTIONS) {
			for (int i = text.indexOf(emotion); i >= 0; i = text.indexOf(emotion, i + emotion.length())) {
				formatted.setSpan(new RelativeSizeSpan(1.3f), i, i + emotion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				formatted.setSpan(new ForegroundColorSpan(0xFFFF8F00), i, i + emotion.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return formatted;
	}
}
