// Stand-in storage of the form-engine library: the records of one kind, in memory, each under its tenant.
package com.zalmevel.common.form.store;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class RecordStore<T> {

    private final Method getId;
    private final Method setId;
    private final Map<Long, T> records = new ConcurrentSkipListMap<>();
    private final Map<Long, String> tenants = new ConcurrentSkipListMap<>();

    RecordStore(Class<T> kind) {
        try {
            this.getId = kind.getMethod("getId");
            this.setId = kind.getMethod("setId", Long.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(kind.getName() + " has no Long id", e);
        }
    }

    public Long idOf(T record) {
        try {
            return (Long) getId.invoke(record);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the record under the employee's tenant; a record without id gets a new one. */
    public T save(T record, SimpleEmployee employee) {
        Long id = idOf(record);
        if (id == null) {
            id = IdGenerator.generate();
            try {
                setId.invoke(record, id);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        records.put(id, record);
        tenants.put(id, employee == null ? "" : Objects.toString(employee.getTenantKey(), ""));
        return record;
    }

    /** The record with this id in the employee's tenant, or null. */
    public T get(Long id, SimpleEmployee employee) {
        return id != null && visible(id, employee) ? records.get(id) : null;
    }

    /** The record with this id whatever its tenant (for callers that carry no employee), or null. */
    public T get(Long id) {
        return id == null ? null : records.get(id);
    }

    /** The employee's tenant's records that pass the filter, oldest first. */
    public List<T> list(SimpleEmployee employee, Predicate<T> filter) {
        return records.entrySet().stream()
                .filter(e -> visible(e.getKey(), employee) && filter.test(e.getValue()))
                .map(Map.Entry::getValue)
                .collect(Collectors.toList());
    }

    /** Removes the record from the employee's tenant; true when there was one. */
    public boolean remove(Long id, SimpleEmployee employee) {
        if (id == null || !visible(id, employee)) {
            return false;
        }
        tenants.remove(id);
        return records.remove(id) != null;
    }

    private boolean visible(Long id, SimpleEmployee employee) {
        String tenant = tenants.get(id);
        return tenant != null && (employee == null || tenant.equals(Objects.toString(employee.getTenantKey(), "")));
    }

    /** Puts the page's slice of the rows (pageNo from 1) and their count into the caller's page. */
    public static <R> Page<R> fill(Page<R> page, List<R> rows) {
        Page<R> cut = page(rows, page.getPageNo(), page.getPageSize());
        page.setResult(cut.getResult());
        page.setTotalCount(cut.getTotalCount());
        return page;
    }

    /** The same for a mybatis-plus page (current from 1). */
    public static <R> com.baomidou.mybatisplus.extension.plugins.pagination.Page<R> fill(
            com.baomidou.mybatisplus.extension.plugins.pagination.Page<R> page, List<R> rows) {
        int from = (int) Math.min(Math.max(page.getCurrent() - 1, 0) * page.getSize(), rows.size());
        page.setRecords(new ArrayList<>(rows.subList(from, (int) Math.min(from + page.getSize(), rows.size()))));
        page.setTotal(rows.size());
        return page;
    }

    /** One page (pageNo from 1) of the rows, with the total count. */
    public static <R> Page<R> page(List<R> rows, int pageNo, int pageSize) {
        Page<R> page = new Page<>(Math.max(pageNo, 1), pageSize <= 0 ? 10 : pageSize);
        int from = Math.min((page.getPageNo() - 1) * page.getPageSize(), rows.size());
        page.setResult(new ArrayList<>(rows.subList(from, Math.min(from + page.getPageSize(), rows.size()))));
        page.setTotalCount(rows.size());
        return page;
    }

    /** A deep copy of a record as another (or the same) type, matching properties by name; null for null. */
    public static <R> R copy(Object source, Class<R> kind) {
        return source == null ? null : JSON.parseObject(JSON.toJSONString(source), kind);
    }
}
