// Stand-in for the platform's enum of modules that own forms, ModuleSource (name() is the module key).
package com.zalmevel.common.form.metadata;

public enum ModuleSource {
    formdatareport,
    biaoge,
    workflow,
    ebuilder,
    ebuilderform,
    cloud,
    cloudstore
}
