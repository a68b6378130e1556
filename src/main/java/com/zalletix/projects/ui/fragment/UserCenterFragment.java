/*
 * Builds the user-center page: a header with a bundled avatar and a title read from preferences,
 * two order buttons that open web pages, and a five-row menu. Tapping a row opens the favorites or
 * footprint screen, shares the app, clears the cache or checks for an update. Nothing is fetched
 * here, so initView marks the page loaded at once and onLazyLoad is empty. The share text and the
 * update check both read HomeViewPagerFragment.rotateModel, so that static model must be set
 * before those rows are tapped. Rows are matched to actions only by position, so icons, titles and
 * switch cases must stay in the same order.
 */
package com.zalletix.projects.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.CircleImageView;
import com.zalletix.projects.custom.MyCustomListView;
import com.zalletix.projects.ui.MyCollectActivity;
import com.zalletix.projects.ui.MyFootPrintActivity;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.CacheUtils;
import com.zalletix.projects.util.ImageLoader;
import com.zalletix.projects.util.PermissionUtils;
import com.zalletix.projects.util.PrefUtils;
import com.zalletix.projects.util.ToastUtils;
import com.zalletix.projects.util.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCenterFragment extends BaseFragment {

    @BindView(R.id.user_ImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.gerenzhongxin_listView)
    MyCustomListView gerenzhongxin_listView;
    @BindView(R.id.rb_my_order)
    RadioButton rb_my_order;
    @BindView(R.id.after_sale)
    RadioButton after_sale;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.login_LinearLayout)
    LinearLayout loginLinearLayout;
    @BindView(R.id.user_centre)
    RelativeLayout user_centre;

    private String[] menuTitles;
    private int[] menuIcons = {R.mipmap.personal_will_pay_btn, R.mipmap.personal_will_send_btn, R.mipmap.personal_will_receive_btn, R.mipmap.personal_will_evaluate_btn, R.mipmap.personal_tbcarts_btn};

    @Override
    public View createView() {
        return View.inflate(context, R.layout.fragment_my, null);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void initView() {
        // The page has no data of its own to load, so it goes straight to the success state.
        showResult(LoadingPage.LoadResult.success);

        /*显示标题*/
        tv_title.setText(PrefUtils.getString(getActivity(), "NAVIGATION4", ""));

        // The avatar is always the bundled drawable; no user image is looked up here.
        ImageLoader.load(getActivity(), R.drawable.original_image, circleImageView, 0);

        tv_score.setVisibility(View.GONE);
        initMenu();
        // clickListener is a field set at construction, so it already exists when initView runs.
        rb_my_order.setOnClickListener(clickListener);
        after_sale.setOnClickListener(clickListener);
    }

    /**
     * Dispatches on view id; any id other than the two buttons falls through and does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rb_my_order:
                    // Both buttons pass the same my_order title and differ only in the URL they
                    // open.
                    AppUtils.openWebPage(getActivity(), getActivity().getString(R.string.my_order), null, "http://h5.m.taobao.com/awp/mtb/olist.htm");
                    break;

                case R.id.after_sale:
                    AppUtils.openWebPage(getActivity(), getActivity().getString(R.string.my_order), null, "http://h5.m.taobao.com/mlapp/cart.html");
                    break;
            }
        }
    };

    private void initMenu() {
        // Each row is a map with keys "image" and "name", which must match the from-keys given to
        // SimpleAdapter below.
        List<Map<String, Object>> centre = new ArrayList<Map<String, Object>>();
        // Icons and titles are parallel arrays of five, with index i of one pairing with index i
        // of the other; the loop runs over centreTitles, so centreIcons needs at least as many
        // entries.
        int[] centreIcons = {R.mipmap.personal_favorites_btn, R.mipmap.personal_trace_bth,
                R.mipmap.personal_share_btn, R.mipmap.personal_clear_btn, R.mipmap.personal_updating_btn};
        // The third title joins the share string and the app name directly, with no space added.
        String[] centreTitles = {getActivity().getResources().getString(R.string.my_favorite), getActivity().getString(R.string.my_footprint), getActivity().getString(R.string.share) + AppUtils.getAppName(getActivity()), getActivity().getString(R.string.clear_cache), getActivity().getString(R.string.version_updates)};

        for (int i = 0; i < centreTitles.length; i++) {
            Map<String, Object> centreItem = new HashMap<String, Object>();
            centreItem.put("image", centreIcons[i]);
            centreItem.put("name", centreTitles[i]);
            centre.add(centreItem);
        }

        // Binds "image" to center_list_item_image and "name" to center_list_item_name in each
        // fragment_center_list row.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), centre, R.layout.fragment_center_list, new String[]{"image", "name"}, new int[]{R.id.center_list_item_image, R.id.center_list_item_name});
        gerenzhongxin_listView.setAdapter(adapter);
        gerenzhongxin_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the zero-based position to 1..5, so row 0 (favorites) is case 1 and row 4
                // (updates) is case 5; a new row needs both an array entry and a case here.
                switch (position + 1) {
                    case 1:
                        getActivity().startActivity(new Intent(getActivity(), MyCollectActivity.class));
                        break;
                    case 2:
                        getActivity().startActivity(new Intent(getActivity(), MyFootPrintActivity.class));
                        break;
                    case 3:
                        // Shares at once if storage-read access is already granted; otherwise it
                        // asks with the message shown and shares only from onGranted.
                        if (PermissionUtils.checker.hasPermission(getActivity(), PermissionUtils.PermissionEnum.READ_EXTERNAL_STORAGE))
                            share();
                        else
                            PermissionUtils.requestPermission(getActivity(), "需要调用系统权限,读写内存的权限,否则APP分享功能可能无法使用", new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    share();
                                }
                            });
                        break;
                    case 4:
                        // The success toast follows right after, with no result from clearCache
                        // checked.
                        CacheUtils.clearCache(getActivity());
                        ToastUtils.show(getActivity().getString(R.string.clear_the_cache_success));
                        break;
                    case 5:
                        PackageInfo info;
                        try {
                            // Gets the installed versionName to compare with
                            // rotateModel.latestVersion; if the lookup throws, the stack trace is
                            // printed and no dialog appears.
                            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                            // Shows the forced dialog when a forceUpdateUrl is set, latestVersion
                            // differs from the installed version, and updateFlag is "1".
                            if (!TextUtils.isEmpty(HomeViewPagerFragment.rotateModel.forceUpdateUrl) && !TextUtils.isEmpty(HomeViewPagerFragment.rotateModel.latestVersion) && !HomeViewPagerFragment.rotateModel.latestVersion.equals(info.versionName) && HomeViewPagerFragment.rotateModel.updateFlag.equals("1")) {
                                // The forced dialog is given forceUpdateUrl, while the regular
                                // dialog below is given downloadUrl.
                                UpdateDialog dialog = new UpdateDialog(
                                        getActivity(), HomeViewPagerFragment.rotateModel.latestVersion,
                                        HomeViewPagerFragment.rotateModel.updateDesc,
                                        HomeViewPagerFragment.rotateModel.forceUpdateUrl
                                );
                                dialog.showForced(true);
                            }
                            // Shows the regular dialog when latestVersion differs from the
                            // installed version and no forceUpdateUrl is set. This and the check
                            // above exclude each other, so at most one dialog appears.
                            if (TextUtils.isEmpty(HomeViewPagerFragment.rotateModel.forceUpdateUrl) && !TextUtils.isEmpty(HomeViewPagerFragment.rotateModel.latestVersion) && !HomeViewPagerFragment.rotateModel.latestVersion.equals(info.versionName) && HomeViewPagerFragment.rotateModel.updateFlag.equals("1")) {
                                // With latestVersion "2.1", installed "2.0", updateFlag "1" and an
                                // empty forceUpdateUrl, only this dialog shows; if the installed
                                // version is also "2.1", neither shows.
                                UpdateDialog dialog = new UpdateDialog(
                                        getActivity(), HomeViewPagerFragment.rotateModel.latestVersion,
                                        HomeViewPagerFragment.rotateModel.updateDesc,
                                        HomeViewPagerFragment.rotateModel.downloadUrl);
                                dialog.show(true);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils gets the results before the base class does.
        PermissionUtils.handleResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 分享
     */
    private void share() {
        // Builds a plain-text share whose last line is rotateModel.shareUrl, so the link sits on
        // its own line after the description.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getActivity().getString(R.string.download) + AppUtils.getAppName(getActivity()) + getActivity().getString(R.string.content_app_sharing) + "\n" + HomeViewPagerFragment.rotateModel.shareUrl);
        sendIntent.setType("text/plain");
        // The chooser makes the user pick a target app with the given window title each time.
        startActivity(Intent.createChooser(sendIntent, getActivity().getString(R.string.share_windows_title)));
    }
}
