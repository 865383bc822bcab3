// Stand-in for the form-engine library's registry of component kinds ComponentConfig (static helper).
package com.zalmevel.common.form.component.base;

import com.zalmevel.common.form.component.complex.ComboSelect;
import com.zalmevel.common.form.component.complex.DateInterval;
import com.zalmevel.common.form.component.editable.CheckBox;
import com.zalmevel.common.form.component.editable.DateComponent;
import com.zalmevel.common.form.component.editable.Ebuilder;
import com.zalmevel.common.form.component.editable.FormComponent;
import com.zalmevel.common.form.component.editable.Money;
import com.zalmevel.common.form.component.editable.Number;
import com.zalmevel.common.form.component.editable.RadioBox;
import com.zalmevel.common.form.component.editable.Select;
import com.zalmevel.common.form.component.editable.SelectMultiple;
import com.zalmevel.common.form.component.editable.SwitchComponent;
import com.zalmevel.common.form.component.editable.TimeComponent;
import com.zalmevel.common.form.component.editable.Workflow;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumSet;
import java.util.Set;

public final class ComponentConfig {

    /** Kinds whose value refers to other records (employees, departments, forms, flows, ...). */
    private static final Set<ComponentType> RELATE_TYPES = EnumSet.of(ComponentType.Employee,
            ComponentType.Department, ComponentType.Subcompany, ComponentType.EmployeeScope,
            ComponentType.EmployeeOrganization, ComponentType.EmployeeShare, ComponentType.EmployeeAuthShare,
            ComponentType.RelateBrowser, ComponentType.FormComponent, ComponentType.Workflow, ComponentType.Ebuilder,
            ComponentType.ModuleComponent, ComponentType.ActivityComponent, ComponentType.WorkreportComponent,
            ComponentType.CompetitorComponent, ComponentType.KpiFlowComponent, ComponentType.ODocReceiveComponent,
            ComponentType.RelateODoc);

    private ComponentConfig() {
    }

    /** The kind named by a column config's "type", or null when it names none. */
    public static ComponentType getComponentKey(String type) {
        return ComponentType.valueOfNew(type);
    }

    /** The component class of a kind; a key that names no field kind gets the plain Component class. */
    public static Class getComponentClass(String componentKey) {
        ComponentType type = ComponentType.valueOfNew(componentKey);
        if (type == null) {
            return Component.class;
        }
        switch (type) {
            case Select:
                return Select.class;
            case SelectMultiple:
                return SelectMultiple.class;
            case CheckBox:
                return CheckBox.class;
            case RadioBox:
                return RadioBox.class;
            case Switch:
                return SwitchComponent.class;
            case NumberComponent:
                return Number.class;
            case Money:
                return Money.class;
            case DateComponent:
                return DateComponent.class;
            case TimeComponent:
                return TimeComponent.class;
            case DateInterval:
                return DateInterval.class;
            case ComboSelect:
                return ComboSelect.class;
            case Ebuilder:
                return Ebuilder.class;
            case FormComponent:
                return FormComponent.class;
            case Workflow:
                return Workflow.class;
            default:
                return RELATE_TYPES.contains(type) ? RelateComponent.class : EditableComponent.class;
        }
    }

    /** Calls the named no-argument method of the component and returns its result. */
    public static Object invokeMethod(EditableComponent component, String methodName) {
        try {
            return component.getClass().getMethod(methodName).invoke(component);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(component.getClass().getSimpleName() + " has no method " + methodName, e);
        }
    }

    public static boolean isRelateComponent(String componentKey) {
        return RelateComponent.class.isAssignableFrom(getComponentClass(componentKey));
    }

    /** Kinds whose value is kept as several referenced records, which carry names to refresh. */
    public static boolean isMultiRowsComponent(String componentKey) {
        return RELATE_TYPES.contains(ComponentType.valueOfNew(componentKey));
    }

    /** Kinds whose referenced records may be of several types (employees, departments, ...). */
    public static boolean isMultiTypeEmployeeComponent(String componentKey) {
        ComponentType type = ComponentType.valueOfNew(componentKey);
        return type == ComponentType.EmployeeScope || type == ComponentType.EmployeeOrganization;
    }

    public static boolean isTextComponent(String componentKey) {
        ComponentType type = ComponentType.valueOfNew(componentKey);
        return type == ComponentType.Text || type == ComponentType.TextArea || type == ComponentType.MultiLanguage;
    }

    public static boolean isTextAreaComponent(String componentKey) {
        return ComponentType.valueOfNew(componentKey) == ComponentType.TextArea;
    }

    public static boolean isNumberComponent(String componentKey) {
        ComponentType type = ComponentType.valueOfNew(componentKey);
        return type == ComponentType.NumberComponent || type == ComponentType.Money;
    }

    public static boolean isDateTimeComponent(String componentKey) {
        ComponentType type = ComponentType.valueOfNew(componentKey);
        return type == ComponentType.DateComponent || type == ComponentType.TimeComponent
                || type == ComponentType.DateInterval;
    }
}
