package widget.emotion;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.jalnotor.R;
import com.jalnotor.ui.helper.ChangeCallback;

/**
 * The emoticon grid of the vote comment bar, built into the screen's vshow_input_view. A tapped
 * emoticon is sent to the handler as message 197, whose owner passes it back to handleMessage,
 * which inserts it into the input at the cursor.
 */
public final class EmotionPanel {

	/** Message what for a chosen emoticon; obj is its text. */
	static final int MSG_EMOTION = 197;

	public static final String[] EMOTIONS = {
		"☺", "☹", "♥", "★", "☆", "☀", "☁", "☂", "☃", "☕", "♪", "♫",
		"✌", "✍", "✿", "❀", "☘", "♛", "☎", "✈", "⚽", "✔", "✘", "❤"
	};

	private final EditText input;

	public EmotionPanel(Activity activity, ChangeCallback callback, final Handler handler, EditText input) {
		this.input = input;
		GridView grid = new GridView(activity);
		grid.setNumColumns(8);
		grid.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, EMOTIONS));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handler.obtainMessage(MSG_EMOTION, EMOTIONS[position]).sendToTarget();
			}
		});
		((ViewGroup) activity.findViewById(R.id.vshow_input_view)).addView(grid);
	}

	public void handleMessage(Message msg) {
		int cursor = Math.max(input.getSelectionStart(), 0);
		input.getText().insert(cursor, (String) msg.obj);
	}
}
