package com.norbenex.client.domain.model.event;

import java.io.Serializable;

public class EventQuitClub implements Serializable {
}
