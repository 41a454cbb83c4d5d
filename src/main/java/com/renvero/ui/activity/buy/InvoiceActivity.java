/*
 * Lets the user pick invoice type 1, 2 or 3 from the person, general and dedicated buttons. Type 2
 * needs a title, and type 3 needs a title and a tax number. The choice goes back to the caller
 * under "invoice", "company" and "tax" with result code 0x58. initViews restores an earlier choice
 * from the same extras, and onClick keeps invoiceType, the buttons' selected state and field
 * visibility in step. The cancel text returns "invoice" = -1 with the same result code, so the
 * caller tells cancel from save by that extra.
 */
package com.renvero.ui.activity.buy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.ui.view.ClearEditText;
import com.renvero.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description：开具发票
 */
public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.tv_cancle_invoice)
    TextView mTvCancleInvoice;
    @BindView(R.id.rbtn_invoice_person)
    RadioButton mRbtnInvoicePerson;
    @BindView(R.id.rbtn_invoice_general)
    RadioButton mRbtnInvoiceGeneral;
    @BindView(R.id.rbtn_invoice_dedicated)
    RadioButton mRbtnInvoiceDedicated;
    @BindView(R.id.rg_invoice)
    RadioGroup mRgInvoice;
    @BindView(R.id.tv_invoice_prefix)
    TextView mTvInvoicePrefix;
    @BindView(R.id.edt_invoice_prefix)
    ClearEditText mEdtInvoicePrefix;
    @BindView(R.id.tv_invoice_number)
    TextView mTvInvoiceNumber;
    @BindView(R.id.edt_invoice_number)
    ClearEditText mEdtInvoiceNumber;
    @BindView(R.id.ibtn_save)
    ImageButton mIbtnSave;
    @BindView(R.id.tv_invoice_hint)
    TextView mTvInvoiceHint;
    @BindView(R.id.tv_invoice_hints)
    TextView mTvInvoiceHints;

    private InputMethodManager inputMethodManager;
    /**
     * Holds 1, 2 or 3 once initViews has run with -1 or a known type; the save branch reads only
     * this value, not the buttons.
     */
    private   int invoiceType  ;  // 提供返回值数据
    private static int resultCode = 0x58;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // -1 means there is no earlier choice and is treated like 1 below. Any other value outside
        // 1 to 3 selects no button and leaves field visibility as the layout sets it.
        invoiceType = intent.getIntExtra("invoice",-1);  //有就修改
        String company = intent.getStringExtra("company");
        String tax = intent.getStringExtra("tax");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Setting 1 here does not match the checks for 2 and 3 that follow, so exactly one branch
        // runs for -1, 1, 2 or 3.
        if (invoiceType == 1 || invoiceType==-1) {
            invoiceType = 1;
            mRbtnInvoicePerson.setSelected(true);
            refreshFieldVisibility();
        }
        if (invoiceType==2){
            mRbtnInvoiceGeneral.setSelected(true);
            refreshFieldVisibility();
            // Types 2 and 3 expect the caller to pass "company" too, since its length is used to
            // put the cursor at the end of the restored text.
            mEdtInvoicePrefix.setText(company);
            mEdtInvoicePrefix.setSelection(company.length());
        }
        if (invoiceType==3){
            mRbtnInvoiceDedicated.setSelected(true);
            refreshFieldVisibility();
            mEdtInvoicePrefix.setText(company);
            mEdtInvoicePrefix.setSelection(company.length());
            mEdtInvoiceNumber.setText(tax);
        }
    }

    //根据选择的单选按钮刷新本界面中的各个控件
    private void refreshFieldVisibility() {
        // Hides all six optional views first, then shows only those for the selected button, so
        // switching from 3 to 2 hides the tax label and box again. It reads the buttons' selected
        // state, so callers must set that before calling, as onClick and initViews do.
        inputMethodManager.hideSoftInputFromWindow(mEdtInvoicePrefix.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  //隐藏输入法软键盘
        mTvInvoicePrefix.setVisibility(View.INVISIBLE);
        mEdtInvoicePrefix.setVisibility(View.INVISIBLE);
        mTvInvoiceNumber.setVisibility(View.INVISIBLE);
        mEdtInvoiceNumber.setVisibility(View.INVISIBLE);
        mTvInvoiceHint.setVisibility(View.INVISIBLE);
        mTvInvoiceHints.setVisibility(View.INVISIBLE);

        if (mRbtnInvoicePerson.isSelected()) {
            mTvInvoiceHint.setVisibility(View.VISIBLE);
            mTvInvoiceHints.setVisibility(View.VISIBLE);
        }
        if (mRbtnInvoiceGeneral.isSelected()) {
            mTvInvoicePrefix.setVisibility(View.VISIBLE);
            mEdtInvoicePrefix.setVisibility(View.VISIBLE);
        }
        if (mRbtnInvoiceDedicated.isSelected()) {
            mTvInvoicePrefix.setVisibility(View.VISIBLE);
            mEdtInvoicePrefix.setVisibility(View.VISIBLE);
            mTvInvoiceNumber.setVisibility(View.VISIBLE);
            mEdtInvoiceNumber.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initData() {
        // Cancel is wired here rather than through onClick, and it returns without any validation.
        mTvCancleInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelInvoice();
            }
        });
    }

    @Override
    public void onClick(View view, int id) {
        switch (view.getId()) {
            case R.id.rbtn_invoice_person:
                // Each case selects its own button and clears the other two, so
                // refreshFieldVisibility always sees a single selected button.
                mRbtnInvoicePerson.setSelected(true);
                mRbtnInvoiceGeneral.setSelected(false);
                mRbtnInvoiceDedicated.setSelected(false);
                refreshFieldVisibility();
                invoiceType = 1;
                break;
            case R.id.rbtn_invoice_general:
                mRbtnInvoicePerson.setSelected(false);
                mRbtnInvoiceGeneral.setSelected(true);
                mRbtnInvoiceDedicated.setSelected(false);
                refreshFieldVisibility();
                invoiceType = 2;
                break;
            case R.id.rbtn_invoice_dedicated:
                mRbtnInvoicePerson.setSelected(false);
                mRbtnInvoiceGeneral.setSelected(false);
                mRbtnInvoiceDedicated.setSelected(true);
                refreshFieldVisibility();
                invoiceType = 3;
                break;

            // A failed check breaks out of the switch before setResult and finish, so the screen
            // stays open with the shaken field and a toast.
            case R.id.ibtn_save:
                inputMethodManager.hideSoftInputFromWindow(mEdtInvoicePrefix.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent = new Intent();
                // Type 1 returns only the type; no title or tax number is sent back.
                if (invoiceType ==1) {
                    intent.putExtra("invoice", invoiceType);
                } else if (invoiceType ==2) {
                    if (TextUtils.isEmpty(mEdtInvoicePrefix.getText().toString().trim())) {
                        mEdtInvoicePrefix.shake();
                        ToastUtil.showToast("请填写单位发票抬头");
                        break;
                    }
                    if (mEdtInvoicePrefix.length() > 30) {
                        mEdtInvoicePrefix.shake();
                        ToastUtil.showToast("单位发票抬头不能超过30个字");
                        break;
                    }
                    intent.putExtra("invoice", invoiceType);
                    intent.putExtra("company", mEdtInvoicePrefix.getText().toString().trim());
                } else if (invoiceType ==3) {
                    if (TextUtils.isEmpty(mEdtInvoicePrefix.getText().toString().trim())) {
                        mEdtInvoicePrefix.shake();
                        ToastUtil.showToast("请填写单位发票抬头");
                        break;
                    }
                    if (mEdtInvoicePrefix.length() > 30) {
                        mEdtInvoicePrefix.shake();
                        ToastUtil.showToast("单位发票抬头不能超过30个字");
                        break;
                    }
                    if (TextUtils.isEmpty(mEdtInvoiceNumber.getText().toString().trim())) {
                        mEdtInvoiceNumber.shake();
                        ToastUtil.showToast("请填写税务登记证号");
                        break;
                    }

                    // matches() requires the whole input to fit one alternative, so only exactly
                    // 15 or 18 characters from A-Z and 0-9 pass. For example, 15 digits pass,
                    // while 16 digits or any lowercase letter fail. The text is matched as typed,
                    // without the trim applied to the extras below.
                    Pattern pattern = Pattern.compile("^([A-Z0-9]{15})|([A-Z0-9]{18})$");
                    Matcher matcher = pattern.matcher(mEdtInvoiceNumber.getText());
                    if (!matcher.matches()) {
                        ToastUtil.showToast("请输入正确的税务登记证号");
                        mEdtInvoiceNumber.shake();
                        break;
                    }

                    intent.putExtra("invoice", invoiceType);
                    intent.putExtra("company", mEdtInvoicePrefix.getText().toString().trim());
                    intent.putExtra("tax", mEdtInvoiceNumber.getText().toString().trim());

                }
                // Reached only after the branch for the current type has passed its checks; an
                // invoiceType outside 1 to 3 returns an intent with no extras.
                setResult(resultCode,intent);
                finish();
                break;
        }
    }

    //取消发票
    public void cancelInvoice(){
        inputMethodManager.hideSoftInputFromWindow(mEdtInvoicePrefix.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        Intent intent = new Intent();
        // -1 is also the value initViews treats as no earlier choice, so reopening the screen with
        // it starts on type 1.
        intent.putExtra("invoice", -1);
        setResult(resultCode,intent);
        finish();
    }
}
