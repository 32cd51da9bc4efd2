/*
 * Shows one shop product. The id comes from the launching intent's extras, and onCreate asks the
 * shared ShopIndexListPage to fetch that product's details. The answer arrives later as a
 * ShopProductDetailsResponse event, which onProductDetails uses to fill the bound views. The
 * binding is created in onCreate, so the event handler relies on it existing by the time the
 * response arrives.
 */
package com.dradefen.piano.pianopractice.ui.shop;

import android.os.Bundle;
import android.view.View;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.ShopProductDetrails;
import com.dradefen.piano.pianopractice.logic.ShopIndexListPage;
import com.dradefen.piano.pianopractice.logic.requestmodel.ShopProductDetailsRequest;
import com.dradefen.piano.pianopractice.myutils.DisplayUtils;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.bumptech.glide.Glide;

import androidx.annotation.Nullable;

import app.binding.ProductDetailsBinding;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class ProductDetailsActivity extends BaseActivity {
    private ProductDetailsBinding mBinding;

    /**
     * Product whose details are requested in onCreate; as a Java long field it starts at 0.
     */
    private long productId;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Bundle.getLong returns 0 when there is no "id" key, so a missing extra leaves
            // productId at 0.
            productId = args.getLong("id");
        }
    }

    @Subscribe
    public void onProductDetails(ShopProductDetailsRequest.ShopProductDetailsResponse event) {
        ShopProductDetrails data = event.getData();
        // The first parameter entry is shown when present; an empty list leaves param null.
        ShopProductDetrails.ProdParamsList param = data.getProdParamsList().isEmpty() ? null : data.getProdParamsList().get(0);
        // The main picture path is relative, so it is prefixed with ApiUrls.backupBaseUrl; the
        // detail images below are loaded from getImgs() as given.
        Glide.with(this).load(ApiUrls.backupBaseUrl + data.getPic()).apply(DisplayUtils.placeholderOptions()).into(mBinding.productImage);//商品主图
        // Price and points are joined into one string, e.g. price 99 and point 10 display as
        // "99+10积分".
        mBinding.productInfo.price.setText(data.getPrice() + "+" + data.getPoint() + "积分");//价格
        mBinding.productInfo.oldPrice.setText(data.getOriPrice() + "");//老价格
        mBinding.productInfo.name.setText(data.getProdName() + "");//商品名称
        mBinding.paramValue.setText(param != null ? param.getParamValue() : "");//参数值
        // Counts every parameter entry, although only the first entry's value is shown above.
        mBinding.paramCount.setText(data.getProdParamsList().size() + "");//参数列表的个数
        mBinding.detailSection.specificationProfiles.setText(data.getContent());//商品详情
        Glide.with(this).load(data.getImgs()).apply(DisplayUtils.defaultOptionsWithSize(R.mipmap.icon_my_head, R.mipmap.icon_my_head)).into(mBinding.detailSection.enterpriseImg);//商品详情图
        // The same content text fills both the detail section and this description view.
        mBinding.descriptionText.setText(data.getContent());
        Glide.with(this).load(data.getImgs()).apply(DisplayUtils.roundedCornerSizeOptions(getBaseContext(), R.mipmap.icon_my_head, R.mipmap.icon_my_head)).into(mBinding.roundImage);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View Binding
        mBinding = ProductDetailsBinding.inflate(getLayoutInflater());
        // The request is sent before setContentView; its result comes back only through
        // onProductDetails, so nothing here waits for it.
        ShopIndexListPage.getIndexListPage().getProductDetails(productId);
        setContentView(mBinding.getRoot());

        mBinding.titleBar.back.setOnClickListener(this::onBackClick);
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returning true marks this activity for event delivery, which onProductDetails needs in
        // order to receive the response.
        return true;
    }
}
