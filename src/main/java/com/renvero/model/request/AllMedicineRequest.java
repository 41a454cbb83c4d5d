/*
 * Requests the herbAll endpoint with no parameters, headers or body of its own, typed with
 * AllMedicineBean.
 */
package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.AllMedicineBean;

public class AllMedicineRequest extends BaseNetworkTask<AllMedicineBean> {

    @NonNull
    @Override
    public String getUrl() {
        return "http://www.shop.example/api/rest/herbAll/";
    }

}
