/*
 * Lets the user pick a city and returns its name as the "city" extra with RESULT_OK. On start it
 * posts the coordinates from Constant to cityList. The response fills a hot-city grid, plus a full
 * list sorted by the initial that letterOf derives from each name's first character. The side
 * letter bar scrolls that list, and the search box filters the same sorted cities into a result
 * panel. Every pick, whether from the grid, the list or the search results, goes through choose.
 */
package com.zenrofen.engineershome.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrofen.engineershome.R;
import com.zenrofen.engineershome.network.IBaseApi;
import com.zenrofen.engineershome.network.base.ApiResult;
import com.zenrofen.engineershome.network.bean.CityData;
import com.zenrofen.engineershome.ui.BaseActivity;
import com.zenrofen.engineershome.ui.adapter.HotCityGridAdapter;
import com.zenrofen.engineershome.ui.adapter.SearchCityRvAdapter;
import com.zenrofen.engineershome.ui.view.SideLetterBar;
import com.zenrofen.engineershome.utils.Constant;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 选择城市：热门城市、按字母索引的全部城市和搜索；选中的城市以 "city" 返回
 */
public class LocationActivity extends BaseActivity {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.side_letter_bar)
    SideLetterBar sideLetterBar;
    @BindView(R.id.tv_letter_overlay)
    TextView overlayTv;
    @BindView(R.id.edit_search)
    EditText searchEdit;
    @BindView(R.id.rl_search_result)
    RelativeLayout searchRl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * GB2312 的一级汉字按拼音排列，这是每个首字母的第一个编码（最后一个是结尾）
     */
    private static final int[] GB_START = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    /**
     * Holds 23 letters against the 24 bounds in GB_START. Entry i covers codes from GB_START[i] up
     * to, but not including, GB_START[i + 1], so the loop in letterOf never indexes past the
     * table. I, U and V have no entry.
     */
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private IBaseApi iBaseApi;
    /**
     * Mirrors cities name for name in the same order and is the list cityAdapter was built on. A
     * list position therefore indexes both lists. It is only cleared and refilled, never
     * reassigned.
     */
    private List<String> names = new ArrayList<>();
    private List<CityData.AddressBean> cities = new ArrayList<>();
    /**
     * The search matches, shared with searchCityRvAdapter, so click positions index it directly;
     * like names it is only cleared and refilled.
     */
    private List<CityData.AddressBean> results = new ArrayList<>();
    private ArrayAdapter<String> cityAdapter;
    private HotCityGridAdapter hotCityGridAdapter;
    private SearchCityRvAdapter searchCityRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);

        cityAdapter = new ArrayAdapter<>(this, R.layout.item_city, R.id.text, names);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(names.get(position));
            }
        });

        GridView hotGridView = findViewById(R.id.gv_hot_city);
        hotCityGridAdapter = new HotCityGridAdapter(this);
        hotGridView.setAdapter(hotCityGridAdapter);
        hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(hotCityGridAdapter.getItem(position).getName());
            }
        });

        sideLetterBar.setOverlay(overlayTv);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // 跳到第一个首字母不小于所选字母的城市
                for (int i = 0; i < names.size(); i++) {
                    // "#" compares below every letter, so cities with initial "#" are never the
                    // target when a letter is chosen. If no initial is at or after the chosen
                    // letter, the list does not move. For example, with initials A, B and D,
                    // choosing C jumps to the first D.
                    if (letterOf(names.get(i)).compareTo(letter) >= 0) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchCityRvAdapter = new SearchCityRvAdapter(this, R.layout.item_city, results);
        recyclerView.setAdapter(searchCityRvAdapter);
        searchCityRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                choose(results.get(position).getName());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the whole filter on the trimmed text, so typing only spaces
                // counts as empty.
                search(s.toString().trim());
            }
        });

        getCityList();
    }

    private void getCityList() {
        // Coordinates are read from Constant at request time; this screen does not set them.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("lat", String.valueOf(Constant.lat))
                .addFormDataPart("lng", String.valueOf(Constant.lng));
        addObserver(iBaseApi.cityList(builder.build()), new NetworkObserver<ApiResult<CityData>>() {
            @Override
            public void onSuccess(ApiResult<CityData> result) {
                setData(result.getData());
            }
        });
    }

    private void setData(CityData data) {
        // Hot cities are passed to their adapter as received, unsorted.
        hotCityGridAdapter.setData(data.getNearby_city());
        cities.clear();
        cities.addAll(data.getAddress());
        // Only the initial is compared, so order within one letter is the server's order, kept
        // because Collections.sort is stable. String order puts "#" before digits and digits
        // before "A".
        Collections.sort(cities, new Comparator<CityData.AddressBean>() {
            @Override
            public int compare(CityData.AddressBean a, CityData.AddressBean b) {
                return letterOf(a.getName()).compareTo(letterOf(b.getName()));
            }
        });
        names.clear();
        for (CityData.AddressBean city : cities) {
            names.add(city.getName());
        }
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * 城市名的拼音首字母（一级汉字），其他字取其大写
     */
    private static String letterOf(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        // Only the first character is encoded. ASCII letters and digits give one byte and take the
        // upper-case branch, so a name starting "abc" yields "A".
        byte[] gb = name.substring(0, 1).getBytes(Charset.forName("GB2312"));
        if (gb.length < 2) {
            return name.substring(0, 1).toUpperCase();
        }
        // Java bytes are signed, so each byte is masked with 0xff before being combined. For bytes
        // 0xB0 and 0xC5 the code is 0xB0C5, which lies in [GB_START[1], GB_START[2]) and yields
        // "B".
        int code = (gb[0] & 0xff) << 8 | (gb[1] & 0xff);
        for (int i = 0; i < GB_LETTERS.length(); i++) {
            if (code >= GB_START[i] && code < GB_START[i + 1]) {
                return String.valueOf(GB_LETTERS.charAt(i));
            }
        }
        // Reached by two-byte codes below the first bound or at or above the last one.
        return "#";
    }

    private void search(String keyword) {
        results.clear();
        // An empty keyword hides the panel and returns before the adapter is notified.
        if (keyword.isEmpty()) {
            searchRl.setVisibility(View.GONE);
            return;
        }
        for (CityData.AddressBean city : cities) {
            // A case-sensitive substring match over all cities; matches keep the sorted list's
            // order.
            if (city.getName().contains(keyword)) {
                results.add(city);
            }
        }
        searchCityRvAdapter.notifyDataSetChanged();
        searchRl.setVisibility(View.VISIBLE);
    }

    private void choose(String city) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        // The result is set before finish, so the caller receives the name. Leaving through back()
        // finishes without setting any result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
