package com.norrerel.ninjareflex;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game under Robolectric with the commands of the file named by -Dplay=FILE,
 * one a line: wait SECONDS, tap X Y (camera coordinates), back, pause, resume. Prints a line after
 * each. Run it with: mvn -q test -Dtest=Play -Dplay=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		GameDriver game = new GameDriver();
		print(game, "launch");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			// A blank line gives an empty first word and falls to default.
			String[] words = line.trim().split("\\s+");
			switch (words[0]) {
				case "wait": game.waitSeconds(Double.parseDouble(words[1])); break;
				case "tap": game.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2])); break;
				case "back": game.back(); break;
				case "pause": game.controller.pause(); break;
				case "resume": game.controller.resume(); break;
				// Unknown commands and blank lines are skipped and print nothing.
				default: continue;
			}
			print(game, line.trim());
		}
	}

	private static void print(GameDriver game, String command) {
		// Each line shows game time, the command, the scene type, the texts and what started since
		// the last line.
		System.out.println(String.format("%7.2fs %-14s %-13s texts=%s started=%s", game.time(), command, game.sceneType(), game.texts(), game.started()));
	}
}
