/*
 * Seek bar listener for the evaluation control. While the bar is dragged, it keeps the thumb fully
 * opaque and records the latest progress in the owner's lastLevel. On release, it snaps that
 * progress to one of four levels and applies the level through the owner's selectLevel.
 */
package com.dorsarex.widget;

import android.widget.SeekBar;

class EvaluationSeekBarListener implements SeekBar.OnSeekBarChangeListener{
		
		  final CustomEvaluationButtonView owner;

		  EvaluationSeekBarListener(CustomEvaluationButtonView owner){
			  this.owner = owner;
		  }

		  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		    // Alpha 255 makes the thumb fully visible, and it is set again on every change and at
		    // touch start.
		    owner.thumbDrawable.setAlpha(255);
		    
		    seekBar.setThumb(owner.thumbDrawable);
		    owner.lastLevel = progress;
		  }

		  public void onStartTrackingTouch(SeekBar seekBar) {
		    owner.thumbDrawable.setAlpha(255);
		    seekBar.setThumb(owner.thumbDrawable);
		  }

		  public void onStopTrackingTouch(SeekBar seekBar) {
		    // Snap the progress to one of four levels
		    if(0 <= owner.lastLevel && owner.lastLevel <= 16){
		      owner.selectedLevel = 0;
		    }

		    // The ranges are inclusive and contiguous (0-16, 17-50, 51-84, 85-100). So progress 30
		    // gives level 1 and progress 90 gives level 3, while a value outside 0-100 leaves
		    // selectedLevel as it was.
		    if(17 <= owner.lastLevel && owner.lastLevel <= 50){
		      owner.selectedLevel = 1;
		    }

		    if(51 <= owner.lastLevel && owner.lastLevel <= 84){
		      owner.selectedLevel = 2;
		    }

		    if(85 <= owner.lastLevel && owner.lastLevel <= 100){
		      owner.selectedLevel = 3;
		    }

		    owner.selectLevel(owner.selectedLevel);
		  }
		}
