/*
 * Runs the goods management screens against a stub server: paged on-sale and off-sale lists
 * filtered by category tabs, a name search whose result is taken off sale, deleting on-sale goods,
 * and putting an uncategorised off-sale goods on sale in a chosen category. The static helpers
 * here are shared with the other shop tests: views are laid out at a fixed 480 by 800 so lists
 * make their row holders, rows are looked up by data index, taps first idle the main looper, and
 * dialog taps go to the latest dialog. Tests wait on list counts or server records because loads
 * and saves finish asynchronously.
 */
package com.lansavio.tiesimerchant.shop;

import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.shop.shopManagement.OffGoodsFragment;
import com.lansavio.tiesimerchant.shop.shopManagement.OnGoodsFragment;
import com.lansavio.tiesimerchant.shop.shopManagement.SearchGoodsActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.ShopManageActivity;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.endpoints.GoodsEndpoints;

/** Goods and categories, through the screens the goods module opens. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    /**
     * JUnit runs the rule around setUp, so the stub server exists when setUp signs in.
     */
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The stub server's goods records, seeded through ShopData and read back after the screens
     * act.
     */
    private GoodsEndpoints goods;

    @Before
    public void setUp() {
        server.signIn();
        goods = server.server().endpoints(GoodsEndpoints.class);
    }

    /**
     * Returns the first attached fragment of the given type, failing the test with an
     * AssertionError that names the type when none is attached yet.
     */
    static <T extends Fragment> T fragment(ShopManageActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A list without an adapter counts as -1, so waiting for 0 rows is not satisfied before
        // the list is set up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lays a view out at a phone's size (the pager makes its pages, lists make their rows). */
    static void layout(View view) {
        // EXACTLY specs force 480 by 800 whatever the views' own layout parameters ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The row view of a data index (an XRecyclerView's header comes first), after laying the list out. */
    static View row(RecyclerView list, int position) {
        // The root is laid out first so the parents give the list its size, then the list itself
        // so it binds rows for the visible positions; a row outside that area has no holder.
        View root = list.getRootView();
        layout(root);
        layout(list);
        // An XRecyclerView's header takes adapter position 0, so data index 2 is looked up at
        // position 3 there and at 2 in a plain RecyclerView.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list instanceof XRecyclerView ? position + 1 : position);
        // A missing holder fails here with the row's index rather than as a NullPointerException
        // at the caller.
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** A tap after the looper has run: ButterKnife ignores a second tap until its re-enable runs. */
    static void click(View view) {
        // Idling also runs work already posted to the main thread, such as delivered responses,
        // before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void clickDialog(int id) {
        // Only the most recent dialog is searched, so this follows the action that opens it; an id
        // missing from that dialog makes performClick throw a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    @Test
    public void browseOnAndOffSaleByCategoryPaged() {
        long drinks = ShopData.category(goods, "饮品");
        long snacks = ShopData.category(goods, "小吃");
        // Twelve drinks overflow the first page: the list shows ten until loadMore fetches the
        // other two.
        for (int i = 0; i < 12; i++) {
            ShopData.goods(goods, "奶茶" + i, drinks, "OnSale");
        }
        ShopData.goods(goods, "薯条", snacks, "OnSale");
        ShopData.goods(goods, "炸鸡", snacks, "OffSale");
        ShopData.goods(goods, "鸡翅", snacks, "OffSale");

        ActivityController<ShopManageActivity> controller = Robolectric.buildActivity(ShopManageActivity.class).setup();
        ShopManageActivity activity = controller.get();
        // Laying out the decor view lets the pager make its pages, so the on-sale and off-sale
        // fragments get attached.
        layout(activity.getWindow().getDecorView());
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() >= 2);
        View on = fragment(activity, OnGoodsFragment.class).getView();
        waitFor(() -> count(on, R.id.lv_goods) == 10);
        ((XRecyclerView) on.findViewById(R.id.lv_goods)).loadMore();
        waitFor(() -> count(on, R.id.lv_goods) == 12);
        // Two category tabs; tab 1 is 小吃, whose one on-sale goods is 薯条.
        assertEquals(2, count(on, R.id.ll_type));
        RecyclerView tabs = on.findViewById(R.id.ll_type);
        layout(tabs);
        tabs.getChildAt(1).performClick();
        waitFor(() -> count(on, R.id.lv_goods) == 1);

        // tv_switch opens a dialog whose tv_two shows the off-sale page.
        activity.findViewById(R.id.tv_switch).performClick();
        clickDialog(R.id.tv_two);
        View off = fragment(activity, OffGoodsFragment.class).getView();
        // the off-sale list opens on the first category: none of its goods are off sale
        waitFor(() -> count(off, R.id.lv_goods) == 0);
        RecyclerView offTabs = off.findViewById(R.id.ll_type);
        layout(offTabs);
        offTabs.getChildAt(1).performClick();
        // Tab 1, 小吃, holds the two off-sale goods.
        waitFor(() -> count(off, R.id.lv_goods) == 2);
        controller.destroy();
    }

    @Test
    public void searchByNameAndTakeAResultOffSale() {
        long drinks = ShopData.category(goods, "饮品");
        long tea = ShopData.goods(goods, "珍珠奶茶", drinks, "OnSale");
        ShopData.goods(goods, "椰果奶茶", drinks, "OffSale");
        ShopData.goods(goods, "可乐", drinks, "OnSale");
        SearchGoodsActivity activity = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();

        // The empty search field is refused with a toast.
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_search)).setText("奶茶");
        click(activity.findViewById(R.id.iv_search));
        RecyclerView results = activity.findViewById(R.id.lv_search);
        // count works on the list itself because findViewById on a view returns that view when its
        // id matches; both names with 奶茶 are found, the off-sale one included.
        waitFor(() -> count(results, R.id.lv_search) == 2);
        row(results, 0).findViewById(R.id.tv_off).performClick();
        clickDialog(R.id.btn_ok);
        // Row 0 is 珍珠奶茶; its status change and the success toast are each awaited.
        waitFor(() -> "OffSale".equals(goods.goods(tea).get("goodsStatus").getAsString()));
        waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offSaleGoodsWithoutCategoryGoOnSaleInAChosenOneAndOnSaleGoodsAreDeleted() {
        long drinks = ShopData.category(goods, "饮品");
        // Seeded with category 0, so the put-on-sale step below asks for a category.
        long loose = ShopData.goods(goods, "散装茶", 0, "OffSale");
        long cola = ShopData.goods(goods, "可乐", drinks, "OnSale");
        ShopData.goods(goods, "雪碧", drinks, "OnSale");
        ActivityController<ShopManageActivity> controller = Robolectric.buildActivity(ShopManageActivity.class).setup();
        ShopManageActivity activity = controller.get();
        layout(activity.getWindow().getDecorView());
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() >= 2);

        View on = fragment(activity, OnGoodsFragment.class).getView();
        waitFor(() -> count(on, R.id.lv_goods) == 2);
        // Deleting row 0 removes 可乐 from the server's records, not only from the list.
        row(on.findViewById(R.id.lv_goods), 0).findViewById(R.id.tv_delete).performClick();
        clickDialog(R.id.btn_ok);
        waitFor(() -> count(on, R.id.lv_goods) == 1);
        assertTrue(goods.goods.stream().noneMatch(g -> g.get("goodsId").getAsLong() == cola));

        View off = fragment(activity, OffGoodsFragment.class).getView();
        waitFor(() -> count(off, R.id.lv_goods) == 1);
        // The off-sale list holds only 散装茶; tv_off and the confirm open the category dialog.
        row(off.findViewById(R.id.lv_goods), 0).findViewById(R.id.tv_off).performClick();
        clickDialog(R.id.btn_ok);
        // the category dialog: no choice is refused, then the category is chosen
        Dialog classify = ShadowDialog.getLatestDialog();
        classify.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        RecyclerView choices = classify.findViewById(R.id.lv_classify);
        waitFor(() -> choices.getAdapter().getItemCount() == 1);
        row(choices, 0).performClick();
        classify.findViewById(R.id.tv_sure).performClick();
        // 散装茶 goes on sale in 饮品 and leaves the off-sale list.
        waitFor(() -> "OnSale".equals(goods.goods(loose).get("goodsStatus").getAsString()));
        assertEquals(drinks, goods.goods(loose).get("categoryId").getAsLong());
        waitFor(() -> count(off, R.id.lv_goods) == 0);
        controller.destroy();
    }
}
