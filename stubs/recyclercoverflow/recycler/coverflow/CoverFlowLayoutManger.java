// Stand-in for ChenLittlePing's RecyclerCoverFlow (JitPack only, not served): the selection callback.
package recycler.coverflow;

public class CoverFlowLayoutManger {
    public interface OnSelected {
        void onItemSelected(int position);
    }
}
