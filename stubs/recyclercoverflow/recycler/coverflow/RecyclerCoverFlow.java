// Stand-in for ChenLittlePing's RecyclerCoverFlow (JitPack only, not served): a plain RecyclerView.
package recycler.coverflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerCoverFlow extends RecyclerView {
    private CoverFlowLayoutManger.OnSelected onSelected;

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The grey, alpha and loop settings do nothing here, while the library applies them as
     * cover-flow effects on its items.
     */
    public void setGreyItem(boolean greyItem) {
    }

    public void setAlphaItem(boolean alphaItem) {
    }

    public void setLoop() {
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        if (onSelected != null) onSelected.onItemSelected(position);
    }
}
