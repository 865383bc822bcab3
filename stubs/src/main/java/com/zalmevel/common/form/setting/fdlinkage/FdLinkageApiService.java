// Stand-in for the form engine's field linkage service FdLinkageApiService.
package com.zalmevel.common.form.setting.fdlinkage;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.common.form.base.FormBaseParam;
import com.zalmevel.common.form.condition.FormConditionService;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.setting.effect.service.FdEffectCrudService;
import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.column.FdLinkageColumnDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.run.FdLinkageRunResultDto;
import com.zalmevel.common.form.setting.fdlinkage.event.FdLinkageEvent;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.common.form.setting.fdlinkage.run.log.FdLinkageLogContextService;
import com.zalmevel.common.form.setting.fdlinkage.run.source.FdLinkageRunSourceService;
import com.zalmevel.common.form.setting.fdlinkage.service.FdLinkageCopyService;
import com.zalmevel.common.form.setting.fdlinkage.service.FdLinkageService;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * A linkage fills target fields of its form when driving fields change (event, default "change"): from the newest
 * matching row of a source form ("template", "esb"), an SQL query ("sql") or formulas ("excel"); see
 * FdLinkageRunSourceService. Switched off linkages (state 0), conditions that fail and layouts outside the effect
 * range skip it.
 */
@Service
public class FdLinkageApiService {

    private static final String DEFAULT_EVENT = "change";

    private final RecordStores recordStores;
    private final FdLinkageService fdLinkageService;
    private final FdLinkageCopyService fdLinkageCopyService;
    private final FdLinkageRunSourceService fdLinkageRunSourceService;
    private final FdLinkageLogContextService fdLinkageLogContextService;
    private final FormConditionService formConditionService;
    private final FdEffectCrudService fdEffectCrudService;

    public FdLinkageApiService(RecordStores recordStores, FdLinkageService fdLinkageService,
                               FdLinkageCopyService fdLinkageCopyService, FdLinkageRunSourceService fdLinkageRunSourceService,
                               FdLinkageLogContextService fdLinkageLogContextService, FormConditionService formConditionService,
                               FdEffectCrudService fdEffectCrudService) {
        this.recordStores = recordStores;
        this.fdLinkageService = fdLinkageService;
        this.fdLinkageCopyService = fdLinkageCopyService;
        this.fdLinkageRunSourceService = fdLinkageRunSourceService;
        this.fdLinkageLogContextService = fdLinkageLogContextService;
        this.formConditionService = formConditionService;
        this.fdEffectCrudService = fdEffectCrudService;
    }

    public List<FdLinkageEvent> findFormDrivingEvents(FdLinkageDto param, SimpleEmployee employee) {
        Map<String, FdLinkageEvent> events = new LinkedHashMap<>();
        for (FdLinkage linkage : active(param.getFormId(), employee)) {
            FdLinkageEvent event = events.computeIfAbsent(event(linkage), e -> {
                FdLinkageEvent created = new FdLinkageEvent();
                created.setEvent(e);
                created.setLinkageIds(new ArrayList<>());
                created.setDrivingFieldIds(new ArrayList<>());
                return created;
            });
            event.getLinkageIds().add(linkage.getId());
            drivingFields(linkage).stream().filter(f -> !event.getDrivingFieldIds().contains(f)).forEach(event.getDrivingFieldIds()::add);
        }
        return new ArrayList<>(events.values());
    }

    /** Driving field id to the ids of the linkages it drives, for the event (all events when none is given). */
    public Map<String, Object> findFormDrivingColumns(FdLinkageColumnDto param, SimpleEmployee employee) {
        Map<String, Object> columns = new LinkedHashMap<>();
        for (FdLinkage linkage : active(param.getFormId(), employee)) {
            if (param.getEvent() == null || param.getEvent().equals(event(linkage))) {
                drivingFields(linkage).forEach(f -> ((List<Long>) columns.computeIfAbsent(String.valueOf(f), k -> new ArrayList<Long>()))
                        .add(linkage.getId()));
            }
        }
        return columns;
    }

    public Page<FdLinkage> fullPageQueryByParam(FdLinkageDto param, Page<FdLinkage> page, SimpleEmployee employee) {
        fdLinkageService.pageQueryByParam(param, page, employee);
        return page;
    }

    public List<FdLinkage> fullQueryByParam(FdLinkageDto param, SimpleEmployee employee) {
        return fdLinkageService.query(param, employee);
    }

    public FdLinkage getFullById(FdLinkageDto param, SimpleEmployee employee) {
        return fdLinkageService.get(param.getId(), employee);
    }

    public FdLinkage saveFormDataLinkage(FdLinkage linkage, SimpleEmployee employee) {
        check(linkage, employee);
        if (linkage.getState() == null) {
            linkage.setState(1);
        }
        return fdLinkageService.store().save(linkage, employee);
    }

    public FdLinkage updateFormDataLinkage(FdLinkage linkage, SimpleEmployee employee) {
        FdLinkage stored = fdLinkageService.get(linkage.getId(), employee);
        check(linkage, employee);
        if (linkage.getState() == null) {
            linkage.setState(stored.getState());
        }
        return fdLinkageService.store().save(linkage, employee);
    }

    /** Sets the given state (1 on, 0 off), or switches it when none is given. */
    public void updateFormDataLinkageState(FdLinkage linkage, SimpleEmployee employee) {
        FdLinkage stored = fdLinkageService.get(linkage.getId(), employee);
        stored.setState(linkage.getState() != null ? linkage.getState() : FdLinkageService.active(stored) ? 0 : 1);
        linkage.setState(stored.getState());
    }

    public void deleteFormDataLinkage(FdLinkageDto param, SimpleEmployee employee) {
        if (param.getIdList() != null && !param.getIdList().isEmpty()) {
            param.getIdList().forEach(id -> fdLinkageService.store().remove(id, employee));
            formConditionService.deleteFormCondition(param.getIdList(), employee);
        }
    }

    /** Copies the listed linkages, into targetFormId when given. */
    public List<FdLinkage> copyFormDataLinkageByIds(FdLinkageDto param, SimpleEmployee employee) {
        return param.getIdList().stream().map(id -> fdLinkageCopyService.copy(fdLinkageService.get(id, employee),
                param.getTargetFormId(), null, employee)).collect(Collectors.toList());
    }

    /** Copies all linkages of formId into targetFormId. */
    public List<FdLinkage> copyFormDataLinkageByFormId(FdLinkageDto param, SimpleEmployee employee) {
        if (param.getFormId() == null || param.getTargetFormId() == null) {
            throw new IllegalArgumentException("formId and targetFormId are required");
        }
        FdLinkageDto query = new FdLinkageDto();
        query.setFormId(param.getFormId());
        return fdLinkageService.query(query, employee).stream()
                .map(l -> fdLinkageCopyService.copy(l, param.getTargetFormId(), null, employee)).collect(Collectors.toList());
    }

    /**
     * Runs the form's active linkages (only the listed ones, those driven by fieldId, of the event, in layoutId's
     * range, whose condition holds) on formData (field id to value), in order; each sees the values the earlier ones
     * filled. Every run is logged.
     */
    public FdLinkageRunResultDto executeFdLinkage(FdLinkageDto param, SimpleEmployee employee) {
        Long formId = Optional.ofNullable(param.getExecuteParam()).map(FormBaseParam::getFormId).orElse(param.getFormId());
        Map<String, Object> formData = new HashMap<>(param.getFormData() == null ? new HashMap<>() : param.getFormData());
        FdLinkageRunResultDto result = new FdLinkageRunResultDto();
        result.setValues(new LinkedHashMap<>());
        result.setLinkageIds(new ArrayList<>());
        for (FdLinkage linkage : active(formId, employee)) {
            if (param.getIdList() != null && !param.getIdList().isEmpty() && !param.getIdList().contains(linkage.getId())
                    || param.getFieldId() != null && !drivingFields(linkage).contains(param.getFieldId())
                    || param.getEvent() != null && !param.getEvent().equals(event(linkage))
                    || !fdEffectCrudService.inRange(linkage.getId(), param.getLayoutId(), employee)
                    || !formConditionService.holds(linkage.getId(), formData, employee)) {
                continue;
            }
            Map<String, Object> context = new LinkedHashMap<>();
            context.put("formData", new HashMap<>(formData));
            try {
                Map<String, Object> values = fdLinkageRunSourceService.run(linkage, formData, employee);
                context.put("values", values);
                fdLinkageLogContextService.log(linkage, employee, null, context);
                formData.putAll(values);
                result.getValues().putAll(values);
                result.getLinkageIds().add(linkage.getId());
            } catch (RuntimeException e) {
                fdLinkageLogContextService.log(linkage, employee, String.valueOf(e.getMessage()), context);
                throw e;
            }
        }
        return result;
    }

    private List<FdLinkage> active(Long formId, SimpleEmployee employee) {
        if (formId == null) {
            throw new IllegalArgumentException("formId is required");
        }
        FdLinkageDto query = new FdLinkageDto();
        query.setFormId(formId);
        return fdLinkageService.query(query, employee).stream().filter(FdLinkageService::active).collect(Collectors.toList());
    }

    private static String event(FdLinkage linkage) {
        return StringUtils.defaultIfEmpty(linkage.getDrivingEvent(), DEFAULT_EVENT);
    }

    private static List<Long> drivingFields(FdLinkage linkage) {
        return linkage.getDrivingFieldIds() == null ? new ArrayList<>() : linkage.getDrivingFieldIds();
    }

    private void check(FdLinkage linkage, SimpleEmployee employee) {
        String type = linkage.getLinkageType();
        String fault = recordStores.of(Form.class).get(linkage.getFormId(), employee) == null ? "no form " + linkage.getFormId()
                : StringUtils.isBlank(linkage.getLinkageName()) ? "linkageName is required"
                : !Arrays.asList("template", "esb", "sql", "excel").contains(type) ? "unknown linkageType " + type
                : "sql".equals(type) && StringUtils.isBlank(linkage.getSqlContent()) ? "sqlContent is required"
                : !"sql".equals(type) && !"excel".equals(type) && recordStores.of(Form.class).get(linkage.getSourceFormId(), employee) == null
                ? "no source form " + linkage.getSourceFormId() : null;
        if (fault != null) {
            throw new IllegalArgumentException(fault);
        }
    }
}
