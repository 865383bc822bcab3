// Stand-in for the form engine's field linkage copy service FdLinkageCopyService.
package com.zalmevel.common.form.setting.fdlinkage.service;

import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageCopyDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageDto;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.springframework.stereotype.Service;

@Service
public class FdLinkageCopyService {

    /** A field of the form in a SQL or formula text: {fieldId}. */
    public static final Pattern FIELD_REF = Pattern.compile("\\{(\\d+)}");

    private final FdLinkageService fdLinkageService;
    private final RecordStores recordStores;

    public FdLinkageCopyService(FdLinkageService fdLinkageService, RecordStores recordStores) {
        this.fdLinkageService = fdLinkageService;
        this.recordStores = recordStores;
    }

    public void removeId(FdLinkage linkage) {
        linkage.setId(null);
    }

    public FdLinkage getFdLinkageClearKeyById(FdLinkageDto param, SimpleEmployee employee) {
        FdLinkage copy = RecordStore.copy(fdLinkageService.get(param.getId(), employee), FdLinkage.class);
        removeId(copy);
        return copy;
    }

    public List<FdLinkage> copyDataList(FdLinkageCopyDto copyDto, SimpleEmployee employee) {
        return copyDto.getLinkageList().stream()
                .map(l -> copy(l, copyDto.getTargetFormId(), copyDto.getFieldIdMap(), employee))
                .collect(Collectors.toList());
    }

    public List<FdLinkage> copyDataListByMultipleLayout(List<FdLinkage> linkageList, List<FdLinkageCopyDto> copyDtoList, SimpleEmployee employee) {
        List<FdLinkage> copies = new ArrayList<>();
        for (FdLinkageCopyDto copyDto : copyDtoList) {
            copyDto.setLinkageList(linkageList);
            copies.addAll(copyDataList(copyDto, employee));
        }
        return copies;
    }

    /** Stores a deep copy with a new id, on the target form (when given), its form's field ids mapped. */
    public FdLinkage copy(FdLinkage source, Long targetFormId, Map<String, Long> fieldIdMap, SimpleEmployee employee) {
        FdLinkage copy = RecordStore.copy(source, FdLinkage.class);
        removeId(copy);
        if (targetFormId != null) {
            if (recordStores.of(Form.class).get(targetFormId, employee) == null) {
                throw new IllegalArgumentException("no form " + targetFormId);
            }
            copy.setFormId(targetFormId);
        }
        if (fieldIdMap != null && !fieldIdMap.isEmpty()) {
            UnaryOperator<Long> field = id -> fieldIdMap.getOrDefault(String.valueOf(id), id);
            UnaryOperator<Object> text = s -> s == null ? null
                    : FIELD_REF.matcher(s.toString()).replaceAll(m -> "{" + field.apply(Long.valueOf(m.group(1))) + "}");
            if (copy.getDrivingFieldIds() != null) {
                copy.setDrivingFieldIds(copy.getDrivingFieldIds().stream().map(field).collect(Collectors.toList()));
            }
            copy.setSqlContent((String) text.apply(copy.getSqlContent()));
            if (copy.getMatches() != null) {
                copy.getMatches().forEach(m -> m.computeIfPresent("fieldId", (k, v) -> field.apply(FdLinkageService.id(v))));
            }
            if (copy.getAssignments() != null) {
                copy.getAssignments().forEach(a -> {
                    a.computeIfPresent("targetFieldId", (k, v) -> field.apply(FdLinkageService.id(v)));
                    a.computeIfPresent("formula", (k, v) -> text.apply(v));
                });
            }
        }
        return fdLinkageService.store().save(copy, employee);
    }
}
