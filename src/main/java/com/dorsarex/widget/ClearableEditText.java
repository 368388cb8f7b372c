/*
 * An input row with a title, an edit field and a clear button, inflated from a layout and set up
 * from styled attributes. inputKind chooses the keyboard class, how setText formats a value, and
 * whether getText strips spaces. Each format helper rewrites the field when its length reaches a
 * group boundary: it inserts or removes one space and moves the caret to the end. The constructor
 * attaches a watcher and a focus listener, both given this view.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.StyleableIds;
import com.dorsarex.android.seller.R;
import com.dorsarex.util.OrderUiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClearableEditText extends LinearLayout
{
	public EditText editText;
	public TextView titleText;
	View clearButton;

	/**
	 * Defaults to phone number, which matches the number keyboard the constructor sets before any
	 * setInputKind call.
	 */
	InputType inputKind = InputType.TYPE_PHONE_NUMBER;

	String separator = "";
	boolean isFormatting = false;

	public ClearableEditText(Context context)
	{
		this(context, null);
	}

	public ClearableEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(R.layout.clearable_edit_text, this, true);

		setPadding(getResources().getDimensionPixelSize(R.dimen.clearable_edit_text_padding),
				getPaddingTop(),
				getResources().getDimensionPixelSize(R.dimen.clearable_edit_text_padding),
				getPaddingBottom());
		// Replaces any layout params with full width and a fixed height taken from dimens.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.clearable_edit_text_height)));

		editText = (EditText) findViewById(R.id.edit_text);

		titleText = (TextView) findViewById(R.id.title);
		clearButton = findViewById(R.id.clear);
		clearButton.setOnClickListener(new ClearTextClickListener(this));
		editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
		bindFocusListener();

		bindTextWatcher();
		// Index 0 is the hint, 1 the initial text and 2 the title; the array is recycled once all
		// three are read.
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.ClearableEditText);

		CharSequence ctext = ta.getText(0);
		CharSequence titleSeq = ta.getText(2);
		CharSequence textSeq = ta.getText(1);
		ta.recycle();

		if (!TextUtils.isEmpty(ctext))
		{
			editText.setHint(ctext);
		}

		if (!TextUtils.isEmpty(titleSeq))
		{
			titleText.setText(titleSeq);
		}

		if (!TextUtils.isEmpty(textSeq))
		{
			// Goes through setText, so with the default kind the initial text is formatted as a
			// phone number before the caret moves to the end.
			setText(textSeq.toString());
			editText.setSelection(editText.length());
		}
	}

	/**
	 * matches() needs the whole string to be one listed code: "021" passes, "0213" does not.
	 */
	public static boolean isCityAreaCode(String number)
	{
		Pattern phonePreg = Pattern.compile("^(010|021|022|023|024|025|026|027|028|029|852)");
		Matcher phoneMatcher = phonePreg.matcher(number);
		return phoneMatcher.matches();
	}

	final boolean isSpacedType()
	{
		return inputKind == InputType.TYPE_PHONE_NUMBER
				|| inputKind == InputType.TYPE_BANK_CARD_NUMBER
				|| inputKind == InputType.TYPE_LANDLINE_TELEPHONE
				|| inputKind == InputType.TYPE_PHONE_OR_TELEPHONE;
	}

	/**
	 * True only for exactly three characters: 0, then a digit 3 to 9, then a digit 1 to 9. "057"
	 * passes; "021" and "0571" do not.
	 */
	public static boolean isMobilePrefix(String number)
	{
		Pattern phonePreg = Pattern.compile("^(0[3-9][1-9])");
		Matcher phoneMatcher = phonePreg.matcher(number);
		return phoneMatcher.matches();
	}

	private void bindFocusListener()
	{
		editText.setOnFocusChangeListener(new EditFocusChangeListener(this));
	}

	/**
	 * Builds a 3-4-4 layout. At length 4 a space goes after the third character ("1381" becomes
	 * "138 1"), and at length 9 after the eighth ("138 12345" becomes "138 1234 5"). If that
	 * character is already the space, as after deleting back to "138 ", it is removed instead.
	 */
	final void formatPhonePrefix(String input)
	{
		if (!TextUtils.isEmpty(input))
		{
			int length = input.length();
			if (length == 4)
			{
				if (input.substring(3).equals(getSpaceSeparator()))
				{
					String result = input.substring(0, 3);
					editText.setText(result);
					editText.setSelection(result.length());
				}
				else
				{
					String result = input.substring(0, 3) + getSpaceSeparator() + input.substring(3);
					editText.setText(result);
					editText.setSelection(result.length());
				}
			}
			else if (length == 9)
			{
				if (input.substring(8).equals(getSpaceSeparator()))
				{
					String result = input.substring(0, 8);
					editText.setText(result);
					editText.setSelection(result.length());
				}
				else
				{
					String result = input.substring(0, 8) + getSpaceSeparator() + input.substring(8);
					editText.setText(result);
					editText.setSelection(result.length());
				}
			}
		}
	}

	private void bindTextWatcher()
	{
		editText.addTextChangedListener(new EditTextWatcher(this));
	}

	final void formatMobileInput(String input)
	{
		if (!TextUtils.isEmpty(input))
		{
			int length = input.length();
			// A listed code at length 4 gets a space after it: "0101" becomes "010 1".
			if (isCityAreaCode(input.substring(0, 3)) && length == 4)
			{
				if (input.substring(3).equals(getSpaceSeparator()))
				{
					input = input.substring(0, 3);
					editText.setText(input);
					editText.setSelection(input.length());
				}
				else
				{
					input = input.substring(0, 3) + getSpaceSeparator() + input.substring(3);
					editText.setText(input);
					editText.setSelection(input.length());
				}
			}

			// A prefix accepted by isMobilePrefix at length 5 gets a space after the fourth
			// character ("05711" becomes "0571 1"); a space already in that spot is removed
			// instead.
			if (isMobilePrefix(input.substring(0, 3)) && length == 5)
			{
				if (input.substring(4).equals(getSpaceSeparator()))
				{
					String result = input.substring(0, 4);
					editText.setText(result);
					editText.setSelection(result.length());
				}
				else
				{
					String result = input.substring(0, 4) + getSpaceSeparator() + input.substring(4);
					editText.setText(result);
					editText.setSelection(result.length());
				}
			}
		}
	}

	private String getSpaceSeparator()
	{
		return " ";
	}

	/**
	 * Groups of four. When the length is a positive multiple of five, the last character sits
	 * where a separator belongs. A space is put before it ("12345" becomes "1234 5", "1234 56789"
	 * becomes "1234 5678 9"), or the character is dropped if it is itself a space.
	 */
	final void formatGroupedInput(String input)
	{
		if (!TextUtils.isEmpty(input))
		{
			int length = input.length();
			int times = length / 5;
			int remainder = length % 5;

			if (times != 0 && remainder == 0)
			{
				if (input.substring(length - 1).equals(getSpaceSeparator()))
				{
					String result = input.substring(0, length - 1);
					editText.setText(result);
					editText.setSelection(result.length());
				}
				else
				{
					String result = input.substring(0, length - 1) + getSpaceSeparator() + input.substring(length - 1);
					editText.setText(result);
					editText.setSelection(result.length());
				}
			}
		}
	}

	public void hideClearButton()
	{
		clearButton.setVisibility(View.GONE);
		// With the button gone, the text is aligned right and centred vertically.
		editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
	}

	/**
	 * Spaced kinds get the number keyboard, normal text a text keyboard and password a masked text
	 * keyboard; text already in the field is not reformatted.
	 */
	public void setInputKind(InputType inputType)
	{
		this.inputKind = inputType;

		switch (inputKind)
		{
		case TYPE_PHONE_NUMBER:
		case TYPE_BANK_CARD_NUMBER:
		case TYPE_LANDLINE_TELEPHONE:
		case TYPE_PHONE_OR_TELEPHONE:
			editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
			break;

		case TYPE_NORMAL:
			editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
			break;

		case TYPE_PASSWORD:
			editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;

		default:
			break;
		}
	}

	/**
	 * Changes focusability of the inner field only; the layout keeps its own setting.
	 */
	@Override
	public void setFocusable(boolean focusable)
	{
		editText.setFocusable(focusable);
	}

	public void setHint(String hint)
	{
		editText.setHint(hint);
	}

	public void setText(String text)
	{
		switch (inputKind)
		{
		case TYPE_BANK_CARD_NUMBER:
			text = OrderUiUtils.formatGroupedNumber(text);
			break;

		case TYPE_NORMAL:
		case TYPE_PASSWORD:
			break;

		case TYPE_PHONE_NUMBER:
		case TYPE_LANDLINE_TELEPHONE:
		case TYPE_PHONE_OR_TELEPHONE:
			text = OrderUiUtils.formatPhoneNumber2(text);
			break;

		// Any kind not listed above clears the field.
		default:
			text = null;
			break;
		}

		editText.setText(text);
	}

	/**
	 * For spaced kinds all spaces are removed, so "138 1234 5678" returns "13812345678".
	 */
	public String getText()
	{
		if (isSpacedType())
		{
			return editText.getText().toString().replaceAll(" ", "");
		}
		else
		{
			return editText.getText().toString();
		}
	}
}
