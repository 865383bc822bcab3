// Stand-in for the platform's common form service FormCommonService (list statistics formatting).
package com.zalmevel.common.form.common;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.springframework.stereotype.Service;

@Service
public class FormCommonService {

    public void convertStatDataFormat(ListStatsParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
