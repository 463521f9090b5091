/*
 * Caps an EditText at maxLength characters while the user types. Longer text is cut to the limit,
 * and the cursor is put back within bounds. The count view shows how many characters are still
 * allowed. Only onTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class MaxLengthTextWatcher implements TextWatcher {

    //允许输入的最大长度
    private int maxLength = 0;
    private EditText editText = null;
    private TextView countView = null;

    public MaxLengthTextWatcher(int maxLength, EditText editText,
                                TextView countView) {
        this.maxLength = maxLength;
        this.editText = editText;
        this.countView = countView;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //编辑框的当前值
        Editable run = editText.getText();
        //当前输入的字符数目
        int len = run.length();
        //如果输入值超过了设置的最大值
        if (len > maxLength) {
            //获取光标位置
            int selEndIndex = Selection.getSelectionEnd(run);
            // Truncation reads the whole current text rather than the changed range, so pasting
            // past the limit also keeps only the first maxLength characters.
            String str = run.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            // setText fires this watcher again with the shortened text. That nested call is within
            // the limit and updates the remaining count, which this outer call skips.
            editText.setText(newStr);
            run = editText.getText();
            //新字符串的长度
            int newLen = run.length();
            //旧光标位置超过了字符串长度
            if (selEndIndex > newLen) {
                // Keeps the cursor inside the new text. For example, with a limit of 10, a
                // 12-character paste with the cursor at 12 leaves the cursor at 10.
                selEndIndex = editText.getText().length();
            }
            //设置新光标所在的位置
            Selection.setSelection(run, selEndIndex);

        }
        //直接输入原texview中，而非editText中
        if (len <= maxLength) {
            // Shows the remaining allowance: with maxLength 140 and 20 characters typed it shows
            // "120".
            countView.setText(String.valueOf(maxLength - len));
        }
    }
}
