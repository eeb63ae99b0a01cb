/*
 * Lets a signed-in user keep a daily pay ledger on a month calendar, where each day can hold a
 * quantity of one of three kinds, a unit price and a note. Typing quantity and price updates the
 * computed pay at once. Saving posts the selected day's record and, when that succeeds, reloads
 * the displayed month. Loading fetches that month's records, shows the month totals, marks the
 * days that have records and installs a date listener that fills the form from a matching record
 * or clears it. The load, the date listener and the save request share list, currentSelectId and
 * currentType.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.bean.home.HomeSalaryCaculateBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.util.NumberFormatUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.SpUtils;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that keeps the ledger for the month shown in calendarView, with a form for the selected
 * day and a loading image over the content.
 */
public class HomeSalaryCaculateActivity extends AppCompatActivity {
    private ImageView iv_back;
    private CalendarView calendarView;
    private TextView tv_month;
    private TextView tv_nong;
    private TextView tv_save;
    private LinearLayout ll_time;
    private TextView tv_time;
    private EditText et_time;
    private EditText et_price;
    private TextView tv_money;
    private EditText et_copy;
    private TextView tv_all_time;
    private TextView tv_all_money;
    /**
     * Year and month shown in tv_month; they are the query for every load, not the selected day
     * used by a save.
     */
    private int curYear;
    private int curMonth;
    /**
     * Quantity kind, 1, 2 or 3, matching the three labels set on tv_time; it is sent as "type" and
     * is set from the popup or from a loaded record.
     */
    private int currentType = 1;
    private ImageView iv_loading;
    /**
     * Opened in onCreate; save and load read the user id from it under "id", which is 0 when
     * nobody is signed in.
     */
    private SharedPreferences sp;
    private int userid;
    /**
     * Id of the record loaded for the selected day, or empty when that day has none; it is sent as
     * "id" with each save.
     */
    private String currentSelectId = "";
    /**
     * Records of the displayed month from the last successful load, read later by the
     * date-selected listener.
     */
    private List<HomeSalaryCaculateBean.ValueBean.ListBean> list;
    /**
     * Month totals cached from the last load so that selecting a date can show them again.
     */
    private String totaltime;
    private String totalmoney;
    /**
     * Latest quantity and price text, written by the text watchers and overwritten with trimmed
     * text by saveCurrentBook.
     */
    private String time;
    private String price;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_salary_caculate);
        StatusBarUtils.setTransparent(this, true, true);
        // Private preferences file whose "id" entry gates saving and loading.
        sp = getSharedPreferences("tiankun", MODE_PRIVATE);
        calendarView = findViewById(R.id.calendarView);
        tv_month = findViewById(R.id.tv_month);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_nong = findViewById(R.id.tv_nong);
        tv_save = findViewById(R.id.tv_save);
        ll_time = findViewById(R.id.ll_time);
        tv_time = findViewById(R.id.tv_time);
        et_time = findViewById(R.id.et_time);
        et_price = findViewById(R.id.et_price);
        tv_money = findViewById(R.id.tv_money);
        et_copy = findViewById(R.id.et_copy);
        tv_all_time = findViewById(R.id.tv_all_time);
        tv_all_money = findViewById(R.id.tv_all_money);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCurrentBook();
            }
        });
        // Opens a dropdown under ll_time that lets the user pick the quantity kind.
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View inflate = LayoutInflater.from(HomeSalaryCaculateActivity.this).inflate(R.layout.pop_time_type, null);
                // Measuring with unspecified specs gives the row's natural width, and the popup is
                // made 60 pixels wider than that.
                ll_time.measure(0, 0);
                int width = ll_time.getMeasuredWidth() + 60;
                final PopupWindow popupWindow = new PopupWindow(inflate, width, ViewGroup.LayoutParams
                        .WRAP_CONTENT);
                TextView tv_time01 = inflate.findViewById(R.id.tv_time01);
                TextView tv_area01 = inflate.findViewById(R.id.tv_area01);
                TextView tv_weight01 = inflate.findViewById(R.id.tv_weight01);
                tv_time01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each choice sets currentType and the matching label, then closes the
                        // popup; the three choices map to 1, 2 and 3.
                        currentType = 1;
                        tv_time.setText("工时");
                        popupWindow.dismiss();
                    }
                });
                tv_area01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentType = 2;
                        tv_time.setText("面积");
                        popupWindow.dismiss();
                    }
                });
                tv_weight01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentType = 3;
                        tv_time.setText("重量");
                        popupWindow.dismiss();
                    }
                });
                // A background drawable is set together with outside-touchable so that a tap
                // outside the popup dismisses it, and focusable lets it take focus away from the
                // form.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(ll_time, 0, 0);
            }
        });
        // Both watchers store the new text and recompute pay, so pay also follows text set by the
        // date listener when it fills the form.
        et_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                time = editable.toString();
                showMoney();
            }
        });
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                price = editable.toString();
                showMoney();
            }
        });
        // The calendar starts on the current month, which is the month that the first load asks
        // for.
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        tv_month.setText(curYear + "年" + curMonth + "月");
        // Paging to another month updates the shown month and reloads its records when a user id
        // is stored.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                curYear = year;
                curMonth = month;
                tv_month.setText(curYear + "年" + curMonth + "月");
                if (SpUtils.getUserId(HomeSalaryCaculateActivity.this) != 0) {
                    getDataFromInternet(1);
                }
            }
        });
        // A year change only replaces the year and keeps curMonth, so switching from 2023 to 2024
        // while viewing month 5 reloads month 5 of 2024.
        calendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                curYear = year;
                tv_month.setText(curYear + "年" + curMonth + "月");
                if (SpUtils.getUserId(HomeSalaryCaculateActivity.this) != 0) {
                    getDataFromInternet(1);
                }
            }
        });
        // The first load runs only when SpUtils reports a user; getDataFromInternet then checks
        // the preferences id a second time.
        if (SpUtils.getUserId(this) != 0) {
            getDataFromInternet(1);
        }
    }

    /** Shows time times price in tv_money, or 0 while either is empty or not a number. */
    private void showMoney() {
        // A value such as "12." parses to 12.0, while "abc" throws and falls back to 0 through the
        // catch branch.
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(price)) {
            tv_money.setText("0");
        } else {
            try {
                double aDouble = Double.parseDouble(time);
                double anotherDouble = Double.parseDouble(price);
                tv_money.setText(anotherDouble * aDouble + "");
            } catch (NumberFormatException e) {
                tv_money.setText("0");
            }
        }
    }

    /**
     * Validates the form and posts the selected day's record; the loading image stays visible
     * until the request ends or validation fails.
     */
    private void saveCurrentBook() {
        showLoading();
        // These locals shadow the fields, so a record is saved under the selected day while the
        // reload afterwards uses the displayed month.
        final Calendar selectedCalendar = calendarView.getSelectedCalendar();
        int curDay = selectedCalendar.getDay();
        int curMonth = selectedCalendar.getMonth();
        int curYear = selectedCalendar.getYear();
        // The trimmed values replace the watcher copies, so "  8 " is sent as "8".
        price = et_price.getText().toString().trim();
        time = et_time.getText().toString().trim();
        String copy = et_copy.getText().toString().trim();
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(time)) {
            Toast.makeText(this, "工时或者单价不能为空", Toast.LENGTH_SHORT).show();
            hideLoading();
            return;
        }
        // Only the exact text "0" is refused here, after the empty check has already run.
        if (TextUtils.equals(price, "0") || TextUtils.equals(time, "0")) {
            Toast.makeText(this, "工时或者单价不能为0", Toast.LENGTH_SHORT).show();
            hideLoading();
            return;
        }
        // Without a stored user the screen opens the login activity and sends nothing.
        userid = sp.getInt("id", 0);
        if (userid == 0) {
            Toast.makeText(HomeSalaryCaculateActivity.this, "登录之后才可以保存备注", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(HomeSalaryCaculateActivity.this, PersonalLoginRegistActivity.class);
            startActivity(intent);
            hideLoading();
            return;
        }
        final NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("user_id", userid);
        params.put("year", curYear);
        params.put("month", curMonth);
        params.put("day", curDay);
        params.put("type", currentType);
        params.put("price", price);
        params.put("number", time);
        params.put("comment", copy);
        // An empty id goes with a day that has no record, while a loaded record's id goes with an
        // edit of that day.
        params.put("id", currentSelectId);
        netWorkUtil.execPost(HomeSalaryCaculateActivity.this, params, "http://api" +
                ".tallyapp.example//TallyBookController/insteroruodateTallyBook.action", new NetWorkUtil
                .OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                if (response != null) {
                    String json = response.body();
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // Code "01" means success; the month is then reloaded with from = 2, which
                        // keeps the loading image shown and ends with the saved toast.
                        if ("01".equals(code)) {
                            getDataFromInternet(2);
                        } else {
                            hideLoading();
                            // On any other code the server's "msg" text is shown and loading is
                            // hidden.
                            Toast.makeText(HomeSalaryCaculateActivity.this, jo.getString("msg"), Toast
                                    .LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON or has no "code" is shown as a save failure.
                        e.printStackTrace();
                        hideLoading();
                        Toast.makeText(HomeSalaryCaculateActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void myError(Response<String> response) {
                hideLoading();
                Toast.makeText(HomeSalaryCaculateActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the displayed month's records and totals; from is 2 after a save, which adds a success
     * toast, and 1 otherwise.
     */
    public void getDataFromInternet(final int from) {
        showLoading();
        // The id is read again on every call; with a 0 id nothing is requested.
        userid = sp.getInt("id", 0);
        if (userid != 0) {
            final NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams params = new HttpParams();
            params.put("user_id", userid);
            params.put("year", curYear);
            params.put("month", curMonth);
            netWorkUtil.execPost(HomeSalaryCaculateActivity.this, params, "http://api" +
                    ".tallyapp.example//TallyBookController/selectTallyBook.action", new NetWorkUtil
                    .OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {
                    if (response != null) {
                        String json = response.body();
                        JSONObject jo = null;
                        try {
                            jo = new JSONObject(json);
                            String code = jo.getString("code");
                            if ("01".equals(code)) {
                                if (from == 2) {
                                    Toast.makeText(HomeSalaryCaculateActivity.this, "保存成功", Toast.LENGTH_SHORT)
                                            .show();
                                }
                                hideLoading();
                                // The keyboard is closed after a successful load, so it also
                                // closes after a save once the month has reloaded.
                                InputMethodManager imm = (InputMethodManager) getSystemService
                                        (INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getDecorView()
                                        .getWindowToken(), 0);
                                Gson gson = new Gson();
                                // The whole body is parsed a second time with Gson into the bean
                                // that holds the list and the totals.
                                HomeSalaryCaculateBean homeSalaryCaculateBean = gson.fromJson(json,
                                        HomeSalaryCaculateBean.class);
                                HomeSalaryCaculateBean.ValueBean value = homeSalaryCaculateBean.getValue();
                                list = value.getList();
                                totalmoney = value.getTotalmoney();
                                totaltime = value.getTotaltime();
                                tv_all_time.setText(totaltime);
                                tv_all_money.setText(totalmoney);
                                // One calendar entry per record marks each day that has data;
                                // Integer.valueOf accepts values like "05" here.
                                ArrayList<Calendar> schemeCalendase = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    HomeSalaryCaculateBean.ValueBean.ListBean listBean = list.get(i);
                                    Calendar calendar = new Calendar();
                                    calendar.setDay(Integer.valueOf(listBean.getDay()));
                                    calendar.setMonth(Integer.valueOf(listBean.getMonth()));
                                    calendar.setYear(Integer.valueOf(listBean.getYear()));
                                    schemeCalendase.add(calendar);
                                }
                                // Clearing first drops the marks of the month shown before.
                                calendarView.clearSchemeDate();
                                calendarView.setSchemeDate(schemeCalendase);
                                // The listener is replaced on each successful load; it reads the
                                // list field each time it runs, so it uses the newest records.
                                calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
                                    @Override
                                    public void onDateSelected(Calendar calendar, boolean relId) {
                                        calendar.getLunar();
                                        // The selected day's lunar date; its month and day numbers
                                        // are turned into numerals by NumberFormatUtil and then
                                        // renamed by subMonth and subDay.
                                        Calendar lunarCakendar = calendar.getLunarCakendar();
                                        int day = lunarCakendar.getDay();
                                        int month = lunarCakendar.getMonth();
                                        String format = NumberFormatUtil.formatInteger(month);
                                        String newMonth = subMonth(format);
                                        String formatDay = NumberFormatUtil.formatInteger(day);
                                        String newDay = subDay(formatDay);
                                        tv_nong.setText("农历 " + newMonth + "月" + newDay);

                                        // The selected date is compared as text, so a record
                                        // matches only when the server sends numbers like day 5 as
                                        // "5".
                                        String day2 = "" + calendar.getDay();
                                        String month2 = "" + calendar.getMonth();
                                        String year2 = "" + calendar.getYear();
                                        boolean found = false;
                                        for (int i = 0; i < list.size(); i++) {
                                            HomeSalaryCaculateBean.ValueBean.ListBean listBean = list.get(i);
                                            String day1 = listBean.getDay();
                                            String month1 = listBean.getMonth();
                                            String year1 = listBean.getYear();
                                            // If several records share a date, the last one in the
                                            // list fills the form.
                                            if (day2.equals(day1) && month2.equals(month1) && year2.equals(year1)) {
                                                found = true;
                                                currentSelectId = listBean.getId();
                                                String type = listBean.getType();
                                                if ("1".equals(type)) {
                                                    currentType = 1;
                                                    tv_time.setText("工时");
                                                } else if ("2".equals(type)) {
                                                    currentType = 2;
                                                    tv_time.setText("面积");
                                                } else if ("3".equals(type)) {
                                                    currentType = 3;
                                                    tv_time.setText("重量");
                                                }
                                                String number = listBean.getNumber();
                                                // Setting these texts fires the watchers, so time
                                                // and price follow the loaded record.
                                                et_time.setText(number);

                                                String price = listBean.getPrice();
                                                et_price.setText(price);
                                                // Pay is computed here directly from the record, for
                                                // example number "8" and price "25" show 200.0.
                                                double aDouble = Double.parseDouble(number);
                                                double anotherDouble = Double.parseDouble(price);
                                                tv_money.setText(anotherDouble * aDouble + "");
                                                String comment = listBean.getComment();
                                                et_copy.setText(comment);
                                                // The month totals are shown again after the form
                                                // fields change.
                                                tv_all_time.setText(totaltime);
                                                tv_all_money.setText(totalmoney);
                                            }
                                        }
                                        // A day without a record resets the form to a new entry of
                                        // kind 1 with an empty id, so the next save creates a
                                        // record.
                                        if (!found) {
                                            currentSelectId = "";
                                            currentType = 1;
                                            tv_time.setText("工时");
                                            et_time.setText("");
                                            et_price.setText("");
                                            tv_money.setText("");
                                            et_copy.setText("");
                                        }
                                    }
                                });
                            } else {
                                // A code other than "01" shows the server's "msg" and leaves the
                                // calendar and totals unchanged.
                                hideLoading();
                                Toast.makeText(HomeSalaryCaculateActivity.this, jo.getString("msg"), Toast
                                        .LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged, and the loading image is not hidden
                            // on this path.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void myError(Response<String> response) {
                    hideLoading();
                    Toast.makeText(HomeSalaryCaculateActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // Turns a Chinese numeral month into its lunar calendar name (e.g. 一 -> 正, 一十一 -> 十一)
    private String subMonth(String format) {
        // A one-character month keeps its form except for the first month. A three-character month
        // starting with the first two characters checked below keeps the tail, for example "一十二"
        // gives "十二" and "一十零" gives "十". Any other three-character month starting with "一" gives
        // an empty string, and every other length is returned as it was.
        String month = format;
        if (format.length() == 1) {
            if ("一".equals(format)) {
                month = "正";
            }
        } else if (format.length() == 3) {
            String s = format.charAt(0) + "";
            if ("一".equals(s)) {
                String s1 = format.charAt(1) + "";
                if ("十".equals(s1)) {
                    String s2 = format.charAt(2) + "";
                    if ("零".equals(s2)) {
                        month = format.charAt(1) + "";
                    } else {
                        month = format.charAt(1) + "" + format.charAt(2);
                    }
                } else {
                    month = "";
                }
            }
        }
        return month;
    }

    // Turns a Chinese numeral day into its lunar calendar name (e.g. 五 -> 初五, 一十零 -> 初十, 二十零 -> 二十)
    private String subDay(String formatDay) {
        // A single character gets the "初" prefix. Starting with "一十", "一十零" becomes "初十" and "一十五"
        // becomes "十五". Another leading numeral before "十" with "零" last drops the "零", as in
        // "三十零" giving "三十", while "二十三" stays as it is. A middle character other than "十" gives
        // an empty string.
        String day = formatDay;
        if (formatDay.length() == 1) {
            day = "初" + formatDay;
        } else if (formatDay.length() == 3) {
            String s = formatDay.charAt(0) + "";
            if ("一".equals(s)) {
                String s1 = formatDay.charAt(1) + "";
                if ("十".equals(s1)) {
                    String s2 = formatDay.charAt(2) + "";
                    if ("零".equals(s2)) {
                        day = "初" + formatDay.charAt(1);
                    } else {
                        day = formatDay.charAt(1) + "" + formatDay.charAt(2);
                    }
                } else {
                    day = "";
                }
            } else {
                String s1 = formatDay.charAt(1) + "";
                if ("十".equals(s1)) {
                    String s2 = formatDay.charAt(2) + "";
                    if ("零".equals(s2)) {
                        day = formatDay.charAt(0) + "" + formatDay.charAt(1);
                    }
                } else {
                    day = "";
                }
            }
        }
        return day;
    }

    /**
     * Shows the loading image and has Glide load the loading drawable into it; both network
     * methods call this before anything else.
     */
    public void showLoading() {
        iv_loading.setVisibility(View.VISIBLE);
        GlideApp.with(HomeSalaryCaculateActivity.this).load(R.drawable.loading)
                .into(iv_loading);
    }

    /**
     * Hides the image only; it does not cancel any request that is still running.
     */
    public void hideLoading() {
        iv_loading.setVisibility(View.GONE);
    }
}
