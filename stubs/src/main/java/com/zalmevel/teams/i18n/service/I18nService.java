// Stand-in for the platform's i18n service I18nService: labels fall back to the caller's default text.
package com.zalmevel.teams.i18n.service;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class I18nService {

    private final String lanType;

    public I18nService(@Value("${stub.i18n.lang-type:zh_CN}") String lanType) {
        this.lanType = lanType;
    }

    public String getLan(long labelId, String defaultText) {
        return defaultText;
    }

    /** The language of the service, as configured in stub.i18n.lang-type. */
    public String getLanType() {
        return lanType;
    }
}
