/*
 * A dialog with three linked wheels picking a province, a city within it and a district within
 * that city. The data comes from the AreaCN tree through each node's sub list. Each wheel has its
 * own AddressWheelAdapter. All three share one change listener, and the confirm and dismiss
 * listeners are each given this dialog. Each select method refills its wheel from the current
 * items of the wheels above it and then sets its index. Province therefore has to be set before
 * city, and city before district. addressListener is public and set from the constructor.
 */
package com.torbedex.lift.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.DensityUtils;
import com.torbedex.lift.view.model.bean.AreaCN;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;

public class CSDialogAddressPicker extends Dialog {
    
    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView districtWheel;
    
    public AddressPickListener addressListener;

    private ArrayList<AreaCN> areas;
    /**
     * One d instance, given this dialog, is registered on all three wheels through a(...).
     */
    private kankan.wheel.widget.d changeListener = new AddressChangeListener(this);
    
    public CSDialogAddressPicker(Context context, 
            AddressPickListener listener, ArrayList<AreaCN> areas) {
        super(context, R.style.dialog);
        
        addressListener = listener;
        this.areas = areas;
        
        setContentView(R.layout.dialog_address_picker);
        setupViews();
        initSelection();
    }

    private void setupViews() {
        provinceWheel = (WheelView) findViewById(R.id.wheelView1);
        cityWheel = (WheelView) findViewById(R.id.wheelView2);
        districtWheel = (WheelView) findViewById(R.id.wheelView3);

        provinceWheel.a(changeListener);
        cityWheel.a(changeListener);
        districtWheel.a(changeListener);

        AddressWheelAdapter adapter1 = new AddressWheelAdapter(this);
        provinceWheel.setViewAdapter(adapter1);
        AddressWheelAdapter adapter2 = new AddressWheelAdapter(this);
        cityWheel.setViewAdapter(adapter2);
        AddressWheelAdapter adapter3 = new AddressWheelAdapter(this);
        districtWheel.setViewAdapter(adapter3);

        // The wheels' parent layout is sized to the full screen width and 200 dp high.
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels, (int) DensityUtils.dpToPx(getContext(), 200.0F));

        ((LinearLayout)provinceWheel.getParent()).setLayoutParams(wheelParams);

        findViewById(R.id.btnConfirm).setOnClickListener(new ConfirmClickListener2(this));
        setOnDismissListener(new DismissListener(this));
    }

    /**
     * Copies each area's name into a String array in list order. A null or empty list passes null
     * instead of an array.
     */
    private void fillAdapter(AddressWheelAdapter adapter, ArrayList<AreaCN> addressAreas) {
        if (addressAreas == null || addressAreas.size() == 0) {
            adapter.setItems((String[]) null);
        } else {
            int cnt = addressAreas.size();
            String[] names = new String[cnt];
            for (int i = 0; i < cnt; i++) {
                names[i] = addressAreas.get(i).name;
            }
            adapter.setItems(names);
        }
    }
    
    private void initSelection() {
        // With no areas none of the wheels is filled.
        if (areas == null || areas.size() == 0) return;
        
        selectProvince(0);
        selectCity(0);
        selectDistrict(0);
    }
    
    public void selectProvince(int province) {
        if (provinceWheel == null || areas == null) return;

        AddressWheelAdapter adapter = (AddressWheelAdapter) provinceWheel.getViewAdapter();
        fillAdapter(adapter, areas);
        provinceWheel.setCurrentItem(province);
    }
    
    /**
     * The call order is required because selectCity and selectDistrict read the current indexes of
     * the wheels above. Example: (2, 0, 3) lists all provinces at index 2, then the cities of
     * province 2 at index 0, then the districts of that city at index 3.
     */
    public void selectAddress(int province, int city, int district) {
        selectProvince(province);
        selectCity(city);
        selectDistrict(district);
    }
    
    public void selectCity(int city) {
        if (cityWheel == null || areas == null) return;

        AddressWheelAdapter adapter = (AddressWheelAdapter) cityWheel.getViewAdapter();
        int currentProvince = provinceWheel.getCurrentItem();
        // The city list is rebuilt from the province wheel's current item, not from any index
        // passed in.
        fillAdapter(adapter, areas.get(currentProvince).sub);
        cityWheel.setCurrentItem(city);
    }
    
    public void selectDistrict(int district) {
        if (districtWheel == null || areas == null) return;

        AddressWheelAdapter adapter = (AddressWheelAdapter) districtWheel.getViewAdapter();
        int currentProvince = provinceWheel.getCurrentItem();
        int currentCity = cityWheel.getCurrentItem();
        fillAdapter(adapter, areas.get(currentProvince).sub.get(currentCity).sub);
        districtWheel.setCurrentItem(district);
    }
}
