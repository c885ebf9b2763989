/*
 * Shows a price chart for one quoted code and switches between a line chart and a candlestick
 * chart as the user picks a period in a radio group. Each period choice reconfigures one shared
 * TenChartRequest and executes it. onSuccess then parses the JSON according to the request type
 * the request was tagged with, and hands the rows to the line chart (FS path) or to the
 * candlestick chart (KX path). A second radio group only reports a sort code to an outside
 * listener. Callers must call setCode before sendRequest, because sendRequest copies the stored
 * code into the request without sending it.
 */
package com.eltetia.ui.home.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.data.stockchart.TKXInfo;
import com.eltetia.api.data.stockchart.TenFSInfo;
import com.eltetia.api.request.quote.TenChartRequest;
import com.eltetia.kim.R;
import com.eltetia.utils.Tools;
import com.eltetia.widget.newchart.CFSChart;
import com.eltetia.widget.newchart.CKXChart;
import com.eltetia.widget.picture.PictureBrowsWiget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HeaderWorldView extends RelativeLayout implements View.OnClickListener,OnResponseListener,PictureBrowsWiget.OnBannerItemClickListener {

    private CFSChart stock_info_line_chart;
    private CKXChart stock_info_line_kxchart;
    public RelativeLayout layoutchart;

    private RadioButton tv_high_low;
    private RadioButton tv_low_high;
    private RadioButton tv_sell_amount;

    private RadioButton radio_js;
    private RadioButton radio_fs;
    private RadioButton radio_5m;
    private RadioButton radio_15m;
    private RadioButton radio_1h;
    private RadioButton radio_30m;
    private RadioButton radio_day;
    private RadioGroup radioGroup;

    private boolean b_draw_jschart=true;//画即时还是分时图标志
    private Context context;

    //分时
    private TenChartRequest tenChartRequest=new TenChartRequest();
    /**
     * Running price bounds, recomputed on every FS response and pushed into the line chart's price
     * range.
     */
    private double minprice;//最低价格
    private double maxprice;//最高价格
    private double closeprice;//收盘价
    /**
     * Today's and tomorrow's dates as yyyy-MM-dd, fixed once in initRequest. They bound the FS
     * time window, so a view that stays alive past midnight still asks for the day it was built.
     */
    private String currentYMD;
    private String nextYMD;
    private boolean isFsRequest = true;//是否请求分时的标志
    private String code;
    private String exchangeRateId;//换汇率id
    private ImageView iv_refresh;
    List<TenFSInfo.TenFSList.FSInfo> dataListJS = new ArrayList<TenFSInfo.TenFSList.FSInfo>();//即时
    List<HomeIndexInfo> dataListJSHomeIndex = new ArrayList<HomeIndexInfo>();//即时
    /**
     * Each request is tagged with one of these values, and onSuccess reads the tag back through
     * response.getRequestType() to pick the parser. The two values must stay distinct.
     */
    public static final int REQUEST_TYPE_TEN_CHART_KX = 4;
    public static final int REQUEST_TYPE_TEN_CHART_FS = 6;
    private RadioGroup radioGroupSort;

    public HeaderWorldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public HeaderWorldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HeaderWorldView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init(){
        // Inflates the layout into this view before initRequest runs, because initRequest finds
        // every child view with findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.include_world_header_view,this);
        initRequest();
    }
    private void initRequest() {

        // Takes the current date, then adds one day on the same Calendar so that nextYMD correctly
        // rolls over month and year ends.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date resultDate = calendar.getTime();//结果
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentYMD = sdf.format(resultDate);
        calendar.add(Calendar.DATE, 1);//向后推1天
        Date dateNext = calendar.getTime();//结果
        nextYMD = sdf.format(dateNext);

        stock_info_line_chart = (CFSChart)findViewById(R.id.stock_info_line_chart);
        // The cursor starts off to match the js tab, whose branch below also switches it off. Only
        // the fs branch turns it on.
        stock_info_line_chart.setCursorEnable(false);
        stock_info_line_kxchart = (CKXChart)findViewById(R.id.stock_info_line_kxchart);
        stock_info_line_chart.setB_needInt(false);
        stock_info_line_chart.setI_intNumber(5);

        layoutchart = (RelativeLayout)findViewById(R.id.layoutchart);
        radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        radioGroupSort = (RadioGroup)findViewById(R.id.radioGroup_sort);


        tv_sell_amount = (RadioButton)findViewById(R.id.tv_sell_amount);
        tv_high_low = (RadioButton)findViewById(R.id.tv_high_low);
        tv_low_high = (RadioButton)findViewById(R.id.tv_low_high);

        radio_js = (RadioButton)findViewById(R.id.radio_js);
        radio_fs = (RadioButton)findViewById(R.id.radio_fs);
        radio_5m = (RadioButton)findViewById(R.id.radio_5m);
        radio_15m = (RadioButton)findViewById(R.id.radio_15m);
        radio_1h = (RadioButton)findViewById(R.id.radio_1h);
        radio_30m = (RadioButton)findViewById(R.id.radio_30m);
        radio_day = (RadioButton)findViewById(R.id.radio_day);


        /******分时图******/
        tenChartRequest.setOnResponseListener(this);
        // Default FS setup before any tab is picked: type "2", count "264", and a window from
        // 05:00 today to 05:00 tomorrow. The "%20" is the URL-encoded space between date and time.
        tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_FS);
        tenChartRequest.setType("2");
        tenChartRequest.setNumber("264");
        tenChartRequest.setBeginTime(currentYMD + "%2005:00:00");
        tenChartRequest.setEndTime(nextYMD+"%2005:00:00");
        /**切换******/
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // The shared request is reset before any branch below writes its own type and
                // request type.
                tenChartRequest.reSet();

                // The js branch only shows the line chart with the cursor off and sets the flag.
                // It sends no request, and the refresh button also skips this tab.
                if (radioGroup.getCheckedRadioButtonId() == radio_js.getId()){

                    stock_info_line_chart.setVisibility(VISIBLE);
                    stock_info_line_chart.setCursorEnable(false);
                    stock_info_line_kxchart.setVisibility(GONE);

                    b_draw_jschart = true;

                } else if (radioGroup.getCheckedRadioButtonId() == radio_fs.getId()) {
                    // The fs branch shows the line chart with a cursor, asks for type "-1" with
                    // count "360", and tags the request FS so the reply goes through the FS parser
                    // in onSuccess.
                    stock_info_line_chart.setVisibility(VISIBLE);
                    stock_info_line_chart.setCursorEnable(true);
                    stock_info_line_kxchart.setVisibility(GONE);
                    tenChartRequest.setType("-1");
                    tenChartRequest.setNumber("360");
                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_FS);


                    tenChartRequest.execute(false);
                    isFsRequest = true;
                    b_draw_jschart = false;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_5m.getId()) {
                    // The five candlestick branches differ only in the type code they send ("2",
                    // "3", "4", "5", "8"). Each one hides the line chart, tags the request KX and
                    // executes it at once.
                    stock_info_line_chart.setVisibility(GONE);
                    stock_info_line_kxchart.setVisibility(VISIBLE);
                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                    tenChartRequest.setType("2");
                    tenChartRequest.execute(false);
                    isFsRequest = false;
                    b_draw_jschart = false;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_15m.getId()) {
                    stock_info_line_chart.setVisibility(GONE);
                    stock_info_line_kxchart.setVisibility(VISIBLE);
                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                    tenChartRequest.setType("3");
                    tenChartRequest.execute(false);
                    isFsRequest = false;
                    b_draw_jschart = false;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_30m.getId()) {
                    stock_info_line_chart.setVisibility(GONE);
                    stock_info_line_kxchart.setVisibility(VISIBLE);
                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                    tenChartRequest.setType("4");
                    tenChartRequest.execute(false);
                    isFsRequest = false;
                    b_draw_jschart = false;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_1h.getId()) {
                    stock_info_line_chart.setVisibility(GONE);
                    stock_info_line_kxchart.setVisibility(VISIBLE);
                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                    tenChartRequest.setType("5");
                    isFsRequest = false;
                    tenChartRequest.execute(false);
                    b_draw_jschart = false;
                } else if (radioGroup.getCheckedRadioButtonId() == radio_day.getId()) {
                    stock_info_line_chart.setVisibility(GONE);
                    stock_info_line_kxchart.setVisibility(VISIBLE);
                    tenChartRequest.setRequestType(REQUEST_TYPE_TEN_CHART_KX);
                    tenChartRequest.setType("8");
                    tenChartRequest.execute(false);
                    isFsRequest = false;
                    b_draw_jschart = false;
                }
            }
        });

        radioGroupSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Nothing happens when no listener is set. Otherwise the checked button maps to a
                // sort code: sell amount gives 2, high-to-low gives 0 and low-to-high gives 1. A
                // checked id that matches none of the three calls nothing.
                if(mOnWorldSortClickListener != null){
                if (radioGroupSort.getCheckedRadioButtonId() == tv_sell_amount.getId()){
                    mOnWorldSortClickListener.onWorldSortClick(radioGroup,2);
                } else if (radioGroupSort.getCheckedRadioButtonId() == tv_high_low.getId()) {
                    mOnWorldSortClickListener.onWorldSortClick(radioGroup,0);
                } else if (radioGroupSort.getCheckedRadioButtonId() == tv_low_high.getId()) {
                    mOnWorldSortClickListener.onWorldSortClick(radioGroup,1);
                }
                }

            }
        });

        iv_refresh = (ImageView)findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that Tools.isFastDoubleLongClick reports as a rapid repeat is dropped
                // entirely, so it neither re-sends the request nor restarts the spin.
                if (!Tools.isFastDoubleLongClick()) {
                    //点击以后重新请求分时数据
                    if (radioGroup.getCheckedRadioButtonId() == radio_js.getId()){

                    }else {
                        //z主动请求
                        tenChartRequest.execute(false);
                    }

                    // The spin runs on every accepted tap, even on the js tab where no request is
                    // sent. The linear interpolator keeps the rotation at a constant speed.
                    Animation circle_anim = AnimationUtils.loadAnimation(context, R.anim.imageroate);
                    LinearInterpolator interpolator = new LinearInterpolator();
                    circle_anim.setInterpolator(interpolator);
                    if (circle_anim != null) {
                        iv_refresh.startAnimation(circle_anim);
                    }

                }
            }
        });
    }

    /**
     * Only copies the stored code into the shared request; the next tab change or refresh tap
     * actually sends it. The chart's int-number setting is 4 when the code is "JPY" and 5
     * otherwise.
     */
    public void sendRequest(){
        tenChartRequest.setTenStockCode(code);
        if ("JPY".equals(code)){
            stock_info_line_chart.setI_intNumber(4);
        }else {
            stock_info_line_chart.setI_intNumber(5);
        }

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The start and failure callbacks do nothing, so a failed request leaves the charts showing
     * whatever they drew last.
     */
    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The parser is chosen from the tag set on the request, not from the visible tab.
        switch (response.getRequestType()) {

            case REQUEST_TYPE_TEN_CHART_KX: {
                // KX reply: parallel arrays "time" and "data", where row i of "data" belongs to
                // time i.
                JSONTokener tokener = new JSONTokener(response.getResponseJson().toString());
                try {
                    JSONObject jsonObject = (JSONObject) tokener.nextValue();//outside json;
                    JSONArray timeJson = jsonObject.getJSONArray("time");
                    JSONArray data = jsonObject.getJSONArray("data");
                    List<TKXInfo> dataList = new ArrayList<TKXInfo>();
                    for (int i = 0; i < timeJson.length(); i++) {
                        TKXInfo tkxInfo = new TKXInfo();
                        // The same time string fills both T and Ts.
                        tkxInfo.setT(timeJson.optString(i));
                        tkxInfo.setTs(timeJson.optString(i));
                        JSONArray sigleinfo = data.getJSONArray(i);
                        // Each data row is positional: index 0 is O, 1 is C, 2 is L and 3 is H. A
                        // missing index yields an empty string through optString instead of an
                        // error.
                        tkxInfo.setO(sigleinfo.optString(0));
                        tkxInfo.setC(sigleinfo.optString(1));
                        tkxInfo.setL(sigleinfo.optString(2));
                        tkxInfo.setH(sigleinfo.optString(3));
                        dataList.add(tkxInfo);
                    }
                    handlerKXTimeData(dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case  REQUEST_TYPE_TEN_CHART_FS:
            {
                JSONTokener jsonParser = new JSONTokener(response.getResponseJson().toString());
                try {
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();//outside json;
                    JSONArray timeJson = jsonObject.getJSONArray("time");
                    JSONArray data = jsonObject.getJSONArray("data");

                    // Both bounds are seeded from the price at index 1 of the first row, so they
                    // start from a real value instead of zero.
                    double minp = data.getJSONArray(0).optDouble(1);//最低价
                    double maxp = data.getJSONArray(0).optDouble(1);//最高价
                    maxprice = maxp;
                    minprice = minp;

                    List<TenFSInfo.TenFSList.FSInfo> dataList = new ArrayList<TenFSInfo.TenFSList.FSInfo>();
                    for (int i = 0; i < timeJson.length(); i++) {
                        TenFSInfo.TenFSList.FSInfo fsInfo = (new TenFSInfo()).new TenFSList().new FSInfo();
                        fsInfo.setP(data.getJSONArray(i).optString(1));
                        fsInfo.setT(timeJson.optString(i));
                        dataList.add(fsInfo);

                        // Each row's price widens the bounds; for example, prices 1.10, 1.08 and
                        // 1.12 give max 1.12 and min 1.08.
                        minp = data.getJSONArray(i).optDouble(1);//最低价
                        maxp = data.getJSONArray(i).optDouble(1);//最高价
                        maxprice = maxprice > maxp ? maxprice : maxp;
                        minprice = minprice < minp ? minprice : minp;
                    }

                    //最后传递一下数据给分时图，设置一些属性
                    int size = dataList.size();
                    // The first and last times become the two axis labels of the line chart.
                    stock_info_line_chart.setTiemString(new String[]{dataList.get(0).getT(), dataList.get(size - 1).getT()});
                    stock_info_line_chart.setM_maxPrice(maxprice);
                    stock_info_line_chart.setM_minPrice(minprice);
                    stock_info_line_chart.setM_priceLast(closeprice);

                    // The line chart always receives type "2" here, whichever FS type was
                    // requested.
                    handlerFSTimeData(dataList, "2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            break;

        }


    }

    /**
     * Synchronized on this view, like handlerFSTimeData, so the two handlers never run on the
     * chart state at the same time. The chart is given the data, then computes MACD and KDJ from
     * it, then its draw parameters. "KDJ" is the indicator name handed to it.
     */
    private synchronized  void handlerKXTimeData(List<TKXInfo> dataList) {
        try {
            stock_info_line_kxchart.setReqTechName("KDJ");
            stock_info_line_kxchart.setData(dataList);
            stock_info_line_kxchart.calcuValueMACD(dataList);
            stock_info_line_kxchart.calcuValueKDJ(dataList);
            stock_info_line_kxchart.initDrawParam();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The invalidate call sits outside the try, so the chart is redrawn even when one of the
        // steps above throws.
        stock_info_line_kxchart.invalidate();
    }


    @Override
    public void onItemClick(int position, View view) {

    }


    private synchronized void handlerFSTimeData(List<TenFSInfo.TenFSList.FSInfo> dataList, String type) {
        try {
            // The data and its type go in before initDrawParam. The invalidate below also runs
            // when either call throws.
            stock_info_line_chart.setData(dataList, type);
            stock_info_line_chart.initDrawParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stock_info_line_chart.invalidate();
    }


    /**
     * Stays null until setOnWorldSortClickListener is called; the sort radio group checks for null
     * before calling it.
     */
    OnWorldSortClickListener mOnWorldSortClickListener;
    public interface OnWorldSortClickListener {
        void onWorldSortClick(View view, int sortType);
    }
    public void setOnWorldSortClickListener(OnWorldSortClickListener listener) {
        mOnWorldSortClickListener = listener;
    }

    public String getCode() {
        return code;
    }
    /**
     * Only stores the values. sendRequest must run afterwards for the code to reach the request.
     */
    public void setCode(String code,String exchangeRateId) {
        this.code = code;
        this.exchangeRateId = exchangeRateId;
    }
}
