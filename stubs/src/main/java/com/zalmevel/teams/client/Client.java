// Stand-in for the platform's client kind Client (enum).
package com.zalmevel.teams.client;

public enum Client {
    pc,
    mobile
}
