// Stand-in for the form library's form data initialisation job (service).
package com.zalmevel.common.form.init.data;

import org.springframework.stereotype.Service;

@Service
public class FormDataDealService {
    public void start() {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void start(String dataKey) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
