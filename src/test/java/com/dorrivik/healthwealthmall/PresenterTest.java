/*
 * Checks the presenter and the search cache against the stub server that ShopRule starts for each
 * test. Probe records whatever the presenter hands back, so each test attaches it, fires urldata
 * with an endpoint and a handler name, then pumps the main looper until the matching field is set.
 */
package com.dorrivik.healthwealthmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.kefuBean;
import com.dorrivik.healthwealthmall.presenter.myPresenter;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.lixin.commonlibrary.base.BaseView;
import com.lixin.commonlibrary.http.ApiException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** A view as the screens are one: the presenter calls its handlers by name. */
    public static class Probe implements BaseView {
        BaseObjectBean<kefuBean> kefu;
        Throwable error;
        boolean loading;

        public void daRe(BaseObjectBean<kefuBean> bean) {
            kefu = bean;
        }

        @Override
        public void showLoading() {
            loading = true;
        }

        @Override
        public void dismissLoading() {
            loading = false;
        }

        @Override
        public void showError(Throwable e, int code) {
            error = e;
        }
    }

    @Test
    public void namedCallReachesTheServerAndItsHandler() {
        Probe probe = new Probe();
        myPresenter presenter = new myPresenter();
        presenter.attachView(probe);
        // The last argument names the Probe method that should receive the answer. A wrong name
        // leaves kefu null, and waitFor then times out.
        presenter.urldata(new BaseObjectBean<kefuBean>(), "kefu", null, "daRe");
        ShopRule.waitFor(() -> probe.kefu != null);
        assertNotNull(probe.kefu.getData().getPhone());
        // After a success, the presenter is expected to have called dismissLoading, so the flag is
        // back to false.
        assertTrue(!probe.loading);
    }

    @Test
    public void failureEnvelopeReachesShowErrorAsApiException() {
        Probe probe = new Probe();
        myPresenter presenter = new myPresenter();
        presenter.attachView(probe);
        presenter.urldata(new BaseObjectBean<>(), "login",
                Utils.getmp("phone", "19900000000", "password", "x", "type", "0", "token", ""), "loginRe");
        // Probe has no loginRe method, so only showError can end this wait.
        ShopRule.waitFor(() -> probe.error != null);
        assertTrue(probe.error instanceof ApiException);
        assertTrue(((ApiException) probe.error).getDisplayMessage().length() > 0);
    }

    @Test
    public void searchHistoryKeepsThreeDistinctEntries() {
        // The history is emptied first so that earlier searches cannot shift the expected list.
        cacheUtils.clearSearch();
        for (String s : new String[]{"a", "b", "c", "b", "d"}) {
            cacheUtils.addSearch(s);
        }
        // Traced: a, b and c fill three slots. The second b changes nothing, and d pushes out the
        // oldest, a, giving b, c, d. addSearch leaves getSearch2 empty.
        assertEquals(Arrays.asList("b", "c", "d"), cacheUtils.getSearch());
        assertEquals(0, cacheUtils.getSearch2().size());
    }
}
