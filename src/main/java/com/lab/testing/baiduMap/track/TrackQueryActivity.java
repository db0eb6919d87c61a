/*
 * Shows one inspector's recorded track on a Baidu map, and centres on the device's own location
 * when the track query fails or returns no points. onCreate reads the entity name and start time
 * from the launching intent and sets up the location client; init then binds the map and sends the
 * first history-track query. queryHistoryTrack sends a paged request through the application's
 * trace client. The listener built in initListener collects non-zero points into trackPoints
 * across pages of 5000 and draws them after the last page. onActivityResult can clear the points,
 * reset paging and replace the query options before querying again, and onDestroy nulls
 * trackPoints so late callbacks return early.
 */
package com.lab.testing.baiduMap.track;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.lab.testing.App;
import com.lab.testing.R;
import com.lab.testing.baiduMap.track.utils.BitmapUtil;
import com.lab.testing.baiduMap.track.utils.CommonUtil;
import com.lab.testing.baiduMap.track.utils.MapUtil;
import com.lab.testing.ui.base.JBaseHeaderActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TrackQueryActivity extends JBaseHeaderActivity implements View.OnClickListener, BaiduMap.OnMarkerClickListener, CompoundButton.OnCheckedChangeListener {
    private App trackApp = null;
    LocationClient mlocationClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private double currentLatitude;
    private double currentLongitude;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Identifies whose track is queried; onCreate overwrites it with the "inspectorContact" intent
     * extra.
     */
    public String entityName = ""; // Entity标识
    private HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();  // 查询历史轨迹请求
    /**
     * Once true, queryHistoryTrack stops writing its default options, so options set later in
     * onActivityResult are not overwritten by a later query.
     */
    private boolean defaultOptionsSet = false; // 默认查询选项是否已设置
    private OnTrackListener mTrackListener = null;
    private MapUtil mapUtil = null;// 地图工具类
    /**
     * Milliseconds; onCreate takes it from the "startTime" extra and keeps 0 when that extra is
     * absent. Both bounds are divided by 1000 before they are sent.
     */
    private long startTime = 0; // 轨迹查询起始时间
    /**
     * Set once when the activity object is built, so repeat queries keep the same end unless
     * onActivityResult supplies "endTime".
     */
    private long endTime = System.currentTimeMillis();;
    /**
     * One-based page number. It starts at 1, goes up as the callback pages through results, and
     * onActivityResult puts it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Holds points from every page of the current query. It is set to null in onDestroy, and the
     * callbacks test for null before touching it.
     */
    private List<LatLng> trackPoints = new ArrayList<>(); // 轨迹坐标集合的列表
    /**
     * The field passed to drawHistoryTrack. Only onActivityResult changes it; queryHistoryTrack
     * sets the request's order from a local of the same name.
     */
    private SortType sortType = SortType.asc;
    private Timer timer;
    private TimerTask task;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //清除所有返回按钮
        clearNavigationIcon();
        //标题控件可见
        getTxtTitle().setVisibility(View.VISIBLE);
        //标题内容
        setTitle("查看检验员轨迹");
        //标题是否可点击
        setTitleArrowVisible(false);
        //点击事件
        setTitleClickListener(null);
        //是否显示actionBar
        setActionBarVisible(true);
        //状态栏背景透明度
        setStatusBarBackgroundAlpha(1f);
        //actionBar背景透明度
        setActionBarBackgroundAlpha(0f);
        //状态栏样式
        setStatusBar();

        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView textview = new TextView(this);
        textview.setText("检验员当前位置");
        textview.setBackgroundResource(R.drawable.location_tips);
        textview.setTextSize(16);
        BitmapUtil.init(textview);
        trackApp = (App)getApplicationContext();

        Intent intent = getIntent();
        // Read before init runs, because init sends the first query and that query uses
        // entityName.
        entityName = (String)intent.getStringExtra("inspectorContact");
        startTime = intent.getLongExtra("startTime",startTime);
        timeStamp2Date(startTime,null);
        // The listener is registered here, before any query, because getMyLocation starts this
        // client when the track comes back empty or failed.
        mlocationClient = new LocationClient(this);
        mlocationClient.registerLocationListener(myListener);

        init();


    }

    /**
     * The map must be bound before initListener and queryHistoryTrack run, because the callbacks
     * draw on mapUtil.baiduMap.
     */
    private void init() {
        mapUtil = MapUtil.getInstance();

        mapUtil.init((MapView)findViewById(R.id.track_query_mapView));

        // The map gets a marker-click listener and has its location layer turned on. The layer is
        // needed for setMyLocationData in the location listener to show anything.
        mapUtil.baiduMap.setOnMarkerClickListener(this);
        mapUtil.baiduMap.setMyLocationEnabled(true);

        mapUtil.setCenter(trackApp);
        initListener();
        /**
         * 此方法就是获取Entity标识Entity的轨迹数据
         */
        queryHistoryTrack();
    }

    /**
     * Formats a millisecond timestamp in the default time zone. A null or empty pattern falls back
     * to "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStamp2Date(long timeStamp,String format) {
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String dateString = sdf.format(new Date((long) timeStamp));
        return dateString;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_trackquery;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result with no data leaves the current track and options unchanged.
        if (null == intent) {
            return;
        }
        // Points and paging are reset before the new query so the next drawing starts from page 1
        // with no old points.
        trackPoints.clear();
        pageIndex = 1;
        if (intent.hasExtra("startTime")) {
            startTime = intent.getLongExtra("startTime", CommonUtil.getCurrentTime());
        }
        if (intent.hasExtra("endTime")) {
            endTime = intent.getLongExtra("endTime", CommonUtil.getCurrentTime());
        }
        // A new ProcessOption replaces the whole current one, and only the extras that are present
        // get set on it.
        ProcessOption processOption = new ProcessOption();
        if (intent.hasExtra("radius")) {
            processOption.setRadiusThreshold(intent.getIntExtra("radius", 0));
        }
        if (intent.hasExtra("transportMode")) {
            // The enum valueOf calls here and below throw IllegalArgumentException if the extra's
            // string is not a constant name.
            processOption.setTransportMode(TransportMode.valueOf(intent.getStringExtra("transportMode")));
        }
        if (intent.hasExtra("denoise")) {
            processOption.setNeedDenoise(intent.getBooleanExtra("denoise", true));
        }
        if (intent.hasExtra("vacuate")) {
            processOption.setNeedVacuate(intent.getBooleanExtra("vacuate", true));
        }
        if (intent.hasExtra("mapmatch")) {
            processOption.setNeedMapMatch(intent.getBooleanExtra("mapmatch", true));
        }
        historyTrackRequest.setProcessOption(processOption);
        if (intent.hasExtra("supplementMode")) {
            SupplementMode supplementMode = SupplementMode.valueOf(intent.getStringExtra("supplementMode"));
            historyTrackRequest.setSupplementMode(supplementMode);
        }
        if (intent.hasExtra("sortType")) {
            // The field is updated together with the request so the drawing order matches the
            // order the server returns.
            sortType = SortType.valueOf(intent.getStringExtra("sortType"));
            historyTrackRequest.setSortType(sortType);
        }
        if (intent.hasExtra("coordTypeOutput")) {
            CoordType coordTypeOutput = CoordType.valueOf(intent.getStringExtra("coordTypeOutput"));
            historyTrackRequest.setCoordTypeOutput(coordTypeOutput);
        }
        if (intent.hasExtra("processed")) {
            historyTrackRequest.setProcessed(intent.getBooleanExtra("processed", true));
        }
        queryHistoryTrack();
    }

    /**
     * Runs for each fix from mlocationClient. It moves the map's location dot and stores the
     * coordinates that getMyLocation later centres on.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mapUtil.baiduMap.setMyLocationData(locData);
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();

            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // Zoom 12 is the same level getMyLocation uses, so the view does not jump between
            // zooms after a fix.
            builder.target(ll).zoom(12f);
            mapUtil.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }


    /**
     * 查询历史轨迹
     */
    private void queryHistoryTrack() {
        // Default options are written only on the first call. Without this check, a later query
        // would undo the options set in onActivityResult.
        if (!defaultOptionsSet) {
        // 初始化轨迹纠偏选项
        ProcessOption processOption = new ProcessOption();
        processOption.setTransportMode(TransportMode.driving);
        processOption.setNeedDenoise(true);
        processOption.setNeedVacuate(true);
        processOption.setNeedMapMatch(true);
        processOption.setRadiusThreshold(20);
        historyTrackRequest.setProcessOption(processOption);
        /**
         * 设置补偿选项
         */
        SupplementMode supplementMode = SupplementMode.valueOf("no_supplement");
        historyTrackRequest.setSupplementMode(supplementMode);
        /**
         * 设置排序
         */
        SortType sortType = SortType.valueOf("asc");
        historyTrackRequest.setSortType(sortType);
        /**
         * 设置返回轨迹的坐标类型
         */
        CoordType coordTypeOutput = CoordType.valueOf("bd09ll");
        historyTrackRequest.setCoordTypeOutput(coordTypeOutput);
        /**
         * 返回纠偏后的轨迹
         */
        historyTrackRequest.setProcessed(true);
        defaultOptionsSet = true;
        }
        //初始化请求
        trackApp.initRequest(historyTrackRequest);
        /**
         * entityName
         */
        historyTrackRequest.setEntityName(entityName);
        /**
         * 设置轨迹查询起止时间
         */
        historyTrackRequest.setStartTime(startTime / 1000);
        historyTrackRequest.setEndTime(endTime / 1000);
        /**
         * 设置页码
         */
        historyTrackRequest.setPageIndex(pageIndex);
        /**
         * 设置分页大小
         */
        historyTrackRequest.setPageSize(5000);
        trackApp.mClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
    }

    /**
     * 初始化轨迹服务监听器
     */
    private void initListener() {
        mTrackListener = new OnTrackListener() {

            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                // A response that arrives after onDestroy finds trackPoints null and is dropped.
                if (null == trackPoints) {
                    return;
                }
                int total = response.getTotal();
                int status = response.getStatus();
                // A failed status and an empty result are handled the same way: the map falls back
                // to the device's own position.
                if (status != 0) {
                    getMyLocation();
                } else {
                    if (total == 0) {
                        //Entity当前没有轨迹，显示当前位置
                        getMyLocation();
                    } else {
                        // 行驶物轨迹点
                        List<TrackPoint> points = response.getTrackPoints();
                        if (null != points) {
                            for (TrackPoint trackPoint : points) {
                                // Points with no location, or at the zero point, are dropped
                                // before they are converted to map coordinates.
                                if (null != trackPoint.getLocation() && !CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(),
                                        trackPoint.getLocation().getLongitude())) {
                                    trackPoints.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                                }
                            }
                        }
                    }
                }
                // Pages through the results. With total 12000, pages 1 and 2 cover 5000 and 10000,
                // both below 12000, so both ask for another page. Page 3 covers 15000, so it draws
                // all the points collected.
                if (total > pageIndex * 5000) {
                    historyTrackRequest.setPageIndex(++pageIndex);
                    queryHistoryTrack();
                } else {
                    mapUtil.drawHistoryTrack(trackPoints, sortType);
                }
            }

            @Override
            public void onDistanceCallback(DistanceResponse response) {
                super.onDistanceCallback(response);
            }

            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                super.onLatestPointCallback(response);
                if (null == trackPoints) {
                    return;
                }
                LatestPoint point=response.getLatestPoint();
                // Adds the latest point to the points already collected and redraws the whole
                // polyline.
                LatLng currentLatLng = MapUtil.convertTrace2Map(point.getLocation());
                trackPoints.add(currentLatLng);
                mapUtil.drawHistoryTrack(trackPoints, sortType);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapUtil.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapUtil.onPause();
        // Cancels any running timer and clears the field, so setTimer's null check can start a new
        // one later.
        if(timer!=null){
            timer.cancel();
        }
        timer=null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling trackPoints here is what makes both track callbacks return early if a response
        // arrives after the screen is gone.
        if(trackPoints != null){
            trackPoints.clear();
        }
        trackPoints = null;
        mapUtil.clear();
        // Unregistering before stop means a fix that arrives late does not call into the map after
        // mapUtil.clear.
        mlocationClient.unRegisterLocationListener(myListener);
        mlocationClient.stop();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false, so the marker click is not reported as handled.
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    /**
     * Starts GPS location in bd09ll coordinates, the same type the history query asks for, and
     * sets the location layer to follow the device.
     */
    public void getMyLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        //可选，默认gcj02，设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        //设置是否需要地址信息
        option.setIsNeedAddress(true);
        mlocationClient.setLocOption(option);
        mlocationClient.start();
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        mapUtil.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        mlocationClient.requestLocation();
        // The fix requested above arrives later through the listener, so this centres on the last
        // stored coordinates. Before any fix, both are 0.0.
        LatLng latLng = new LatLng(currentLatitude,currentLongitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(latLng).zoom(12.0f).build());
        mapUtil.baiduMap.animateMapStatus(u);
        // setMapStatus is applied at once after the animated update, so the map ends at the target
        // even if the animation does not run.
        mapUtil.baiduMap.setMapStatus(u);
    }

    /**
     * Runs queryHistoryTrack right away and then every 4000 ms on the Timer's background thread.
     * The null check keeps it to one timer until onPause clears it.
     */
    private void setTimer() {
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    queryHistoryTrack();
                }
            };
            timer.schedule(task, 0, 4000);   //立即开始执行,间隔4秒
        }
    }
}
