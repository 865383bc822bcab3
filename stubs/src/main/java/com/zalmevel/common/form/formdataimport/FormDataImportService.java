// Stand-in for the form library's form data import service (address geocoding) (service).
package com.zalmevel.common.form.formdataimport;

import org.springframework.stereotype.Service;

import java.util.Map;

@Service
public class FormDataImportService {
    public Map<String, Double> getMapGeocode(String address) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
