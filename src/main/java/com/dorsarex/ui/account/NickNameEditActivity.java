/*
 * Nickname editor opened by the account settings screen, with the current nickname in "value" and
 * the remaining change count in "restModifyCount". With changes left it shows an editable field,
 * and a tap on Save goes to NickNameClickListener. A confirmation dialog states how many changes
 * will remain after this one. With no changes left the screen is read-only.
 */
package com.dorsarex.ui.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.a.a.FieldValidator;
import com.c.a.a.ValidationRule;
import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.CharFilterWatcher;

public class NickNameEditActivity extends BaseActivity {

    private TextView modifyCountText;
    private TextView nickNameLabel;
	EditText					nickNameInput;
	private Button saveButton;
	FieldValidator				validator					= null;
	/**
	 * Defaults to 0 when the extra is missing, which makes the screen read-only.
	 */
	int restModifyCount = 0;
	String nickName;
	private void initViews() {
		this.modifyCountText = (TextView) this.findViewById(R.id.ui_tv_anne_nick_name_modify_number);
		this.nickNameLabel = (TextView) this.findViewById(R.id.ui_tv_nickname2);
		this.nickNameInput = (EditText) this.findViewById(R.id.ui_et_anne_nick_name);
		this.saveButton = (Button) this.findViewById(R.id.ui_btn_anne_button);
		// 设置监听事件
		this.saveButton.setOnClickListener(new NickNameClickListener(this));
	}

	public void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("是否确认修改昵称？");
		// States the count after this change: with 3 remaining, the message says 1 less, 2.
		builder.setMessage("本次修改后，您只有" + (this.restModifyCount - 1) + "次修改机会");
		builder.setPositiveButton("确认", new NickNameConfirmListener(this));
		builder.setNegativeButton("取消",
				new NickNameCancelListener(this));
		// Not cancelable, so the dialog closes only through Confirm or Cancel.
		builder.setCancelable(false);
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nick_name_edit);
		this.initViews();
		Intent intent = this.getIntent();
		String nickNameStr = intent.getStringExtra("value");
		if (nickNameStr != null) {
			this.nickNameInput.setText(nickNameStr);
			// Places the cursor after the existing text.
			this.nickNameInput.setSelection(nickNameStr.length());
		}

        this.restModifyCount = intent.getIntExtra("restModifyCount", 0);
		this.modifyCountText.setText(String.format(
				this.getString(R.string.residual_modification_number),
				"" + restModifyCount));
        // With 0 or fewer changes left, hides the input and Save, shows the current name as plain
        // text and greys the row.
        if (this.restModifyCount <= 0) {
			this.saveButton.setVisibility(View.GONE);
			this.nickNameLabel.setText(nickNameStr);
			this.nickNameInput.setVisibility(View.GONE);
			((RelativeLayout) this.findViewById(R.id.ui_rl_nn))
					.setBackgroundColor(getResources().getColor(R.color.ms_alpha_light_gray2));
		}

		this.validator = new FieldValidator(this);
		this.validator.addRules(this.nickNameInput,
				new ValidationRule[] { ValidationRule.Required });

		// Filters typed characters. The watcher carries the message telling the user that a
		// nickname must be 2 to 10 Chinese, letter or digit characters.
		this.nickNameInput.addTextChangedListener(new CharFilterWatcher(
				this, 10, 0, "昵称必须是2-10字的中文或字母数字"));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
