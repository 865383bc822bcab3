// Stand-in for the form library's form data import service (address geocoding) (service).
package com.zalmevel.common.form.formdataimport;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.browser.service.option.FormOptionDataService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/** Geocoding belongs to the platform's map service: its known places come from stub-data/geocodes.json. */
@Service
public class FormDataImportService {

    /** The place's lng and lat; an address the map service does not know is refused. */
    public Map<String, Double> getMapGeocode(String address) {
        JSONObject place = FormOptionDataService.stubData("geocodes.json").stream()
                .filter(p -> p.getString("address").equalsIgnoreCase(address.trim())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown address: " + address));
        Map<String, Double> lngLat = new LinkedHashMap<>();
        lngLat.put("lng", place.getDouble("lng"));
        lngLat.put("lat", place.getDouble("lat"));
        return lngLat;
    }
}
