/*
 * Sets out the calls between the banning screens and their presenter. The presenter only asks for
 * banners by type. The view receives those banners in one of two setters, together with progress,
 * error and expired-token calls.
 */
package com.nornerix.microbanking.bankingTab;

import com.nornerix.microbanking.model.FooterBannerDetail;

import java.util.List;

/**
 * What the banking screens and their presenter say to each other.
 */
public interface BankingContract {

    interface View {
        void setPresenter(Presenter presenter);

        void initToolbar();

        void initViews();

        void setUpAccounts();

        void clearFields();

        void showProgress(String title, String msg);

        void hideProgress();

        void showSuccessSms(String msg);

        void showErrorMsg(String title, String msg);

        /**
         * BankingPresenter passes true when the server answers 401.
         */
        void accessTokenFailed(boolean expired);

        /**
         * BankingPresenter calls this for each type that does not end in "Footer".
         */
        void setUpHtBanner(List<FooterBannerDetail> banners, String msg);

        void setUpHtFooterBanner(List<FooterBannerDetail> banners, String msg);
    }

    interface Presenter {
        /**
         * The answer comes back through setUpHtBanner or setUpHtFooterBanner, or through
         * accessTokenFailed or showErrorMsg on failure.
         */
        void getHtBanner(String type);
    }
}
