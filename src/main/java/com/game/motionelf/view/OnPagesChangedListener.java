package com.game.motionelf.view;

import com.game.motionelf.adapter.PadState;

interface OnPagesChangedListener {
    void onPagesChanged(PadState padState, PadState padState2);
}
