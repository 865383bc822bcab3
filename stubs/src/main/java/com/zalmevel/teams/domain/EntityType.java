// Stand-in for the platform's entity (module) type EntityType (enum; names mirror the form modules).
package com.zalmevel.teams.domain;

public enum EntityType {
    formdatareport,
    biaoge,
    ebuilder,
    ebuilderform,
    workflow,
    cloud,
    cloudstore
}
