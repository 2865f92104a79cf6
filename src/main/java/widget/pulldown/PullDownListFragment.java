package widget.pulldown;

import android.os.Bundle;
import android.widget.AdapterView;

/**
 * A PullDownFragment whose list rows are clicked through to onItemClick.
 */
public abstract class PullDownListFragment extends PullDownFragment implements AdapterView.OnItemClickListener {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getPullDownView().getListView().setOnItemClickListener(this);
	}
}
