/*
 * Drives a project7b sketch without a window: setUp gives it an 800 by 600 Java2D buffer as its
 * graphics and runs setup, then each test edits people, presses keys through keyPressed and draws
 * a frame. Results are checked on the people array, the title and year fields, and pixel colours
 * read back from the buffer.
 */
import static org.junit.Assert.*;

import java.util.function.ToDoubleFunction;

import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;
import processing.core.PGraphics;
import processing.core.PGraphicsJava2D;

// Tests the sketch's jobs through its own keyPressed() and draw(). Needs an X display (Xvfb).
public class project7bTest
{
  project7b sketch;
  PGraphics pg;

  @Before
  public void setUp()
  {
    sketch = new project7b();
    pg = new PGraphicsJava2D();
    pg.setParent(sketch);
    // A non-primary buffer can be drawn into and read back without opening a window.
    pg.setPrimary(false);
    pg.setSize(800, 600);
    sketch.g = pg;
    sketch.width = 800;
    sketch.height = 600;
    sketch.setup();
  }

  void press(char k)
  {
    sketch.key = k;
    sketch.keyPressed();
  }

  void draw()
  {
    // Wrapping draw in beginDraw and endDraw makes the frame land in the buffer so get can sample
    // it.
    pg.beginDraw();
    sketch.draw();
    pg.endDraw();
  }

  // The colour of the BMI bar in row i, past the end of its label.
  int barColour(int i)
  {
    // Row i's text baseline is at 72 + 20i, so 11 pixels up lands inside the bar; row 3 gives y =
    // 121. The mask drops the alpha byte.
    return pg.get(330, 72 + 20 * i - 11) & 0xFFFFFF;
  }

  void assertAscending(ToDoubleFunction<project7b.Person> value)
  {
    // Checks each neighbouring pair among the first many people only.
    for (int i = 1; i < sketch.many; i++)
    {
      assertTrue(value.applyAsDouble(sketch.people[i - 1]) <= value.applyAsDouble(sketch.people[i]));
    }
  }

  @Test
  public void tableShowsBarInTheColourOfItsBand()
  {
    sketch.people[3] = sketch.new Person(3, true, 70, 170, 1980);
    draw();
    // 703 × 170 / (70 × 70) = 119510 / 4900 ≈ 24.39, inside the green band.
    assertEquals(24.4f, sketch.people[3].bmi, 0.05f);
    assertEquals(0xC8FFC8, barColour(3));
  }

  @Test
  public void fMakesTwentyNewPeopleInRange()
  {
    project7b.Person first = sketch.people[0];
    press('f');
    assertNotSame(first, sketch.people[0]);
    for (int i = 0; i < sketch.many; i++)
    {
      project7b.Person p = sketch.people[i];
      assertEquals(i, p.number);
      assertTrue(p.born >= 1920 && p.born <= 1999);
      float low = p.male ? 60 : 56;
      assertTrue(p.height >= low && p.height < low + 16);
      assertTrue(p.weight >= 100 && p.weight < (p.male ? 200 : 180));
      // BMI in pounds and inches: 703 × weight / height².
      assertEquals(703 * p.weight / (p.height * p.height), p.bmi, 0.001f);
    }
  }

  @Test
  public void hSortsByHeight()
  {
    press('h');
    assertEquals("SORTED BY HEIGHT", sketch.title);
    assertAscending(p -> p.height);
  }

  @Test
  public void wSortsByWeight()
  {
    press('w');
    assertEquals("SORTED BY WEIGHT", sketch.title);
    assertAscending(p -> p.weight);
  }

  @Test
  public void bSortsByBMI()
  {
    press('b');
    assertEquals("SORTED BY BMI", sketch.title);
    assertAscending(p -> p.bmi);
  }

  @Test
  public void aSortsByAgeWithTheOldestLast()
  {
    int[] born = {1980, 1950, 2001, 1950, 1999};
    for (int i = 0; i < sketch.many; i++)
    {
      // Adding i / 5 makes repeats differ by a year, so row 5 is born 1981.
      sketch.people[i] = sketch.new Person(i, true, 70, 170, born[i % born.length] + i / born.length);
    }
    press('a');
    assertEquals("SORTED BY AGE", sketch.title);
    assertAscending(p -> sketch.year - p.born);
  }

  @Test
  public void yAgesEveryoneAndChangesHeightByAgeBand()
  {
    // After y these are 11, 21, 41 and 71 years old.
    int[] born = {2000, 1990, 1970, 1940};
    for (int i = 0; i < sketch.many; i++)
    {
      sketch.people[i] = sketch.new Person(i, true, 70, 170, born[i % 4]);
    }
    press('y');
    // The expected ages in the comment above follow from this year, for example 2011 − 2000 = 11.
    assertEquals(2011, sketch.year);
    for (int i = 0; i < sketch.many; i++)
    {
      project7b.Person p = sketch.people[i];
      float grown = p.height - 70;
      // The youngest grow exactly one inch, those in their twenties less than half an inch, the
      // 41-year-olds not at all, and the oldest shrink by under a tenth.
      switch (i % 4)
      {
        case 0: assertEquals(1, grown, 0); break;
        case 1: assertTrue(grown >= 0 && grown < 0.5f); break;
        case 2: assertEquals(0, grown, 0); break;
        default: assertTrue(grown <= 0 && grown > -0.1f);
      }
      assertEquals(703 * p.weight / (p.height * p.height), p.bmi, 0.001f);
    }
  }

  @Test
  public void bmiBandsChangeColourAtTheirCutOffs()
  {
    // Each pair straddles a cut-off at 18.5, 24.9 and 29.9, so neighbouring rows must differ in
    // colour.
    float[] bmi = {18.4f, 18.5f, 24.8f, 24.9f, 29.8f, 29.9f};
    int[] colour = {0xFFFF64, 0xC8FFC8, 0xC8FFC8, 0xFFC8C8, 0xFFC8C8, 0xFFC8FF};
    for (int i = 0; i < bmi.length; i++)
    {
      sketch.people[i].bmi = bmi[i];
    }
    draw();
    for (int i = 0; i < bmi.length; i++)
    {
      assertEquals("bmi " + bmi[i], colour[i], barColour(i));
    }
  }

  @Test
  public void helpStaysUpAfterShiftIsReleased()
  {
    press('?');
    // Setting key to CODED, as a Shift release does, checks that draw keeps the help shown.
    sketch.key = PApplet.CODED;
    draw();
    // The help leaves the first row's place blank, in the background colour.
    assertEquals(0xFFFFC8, barColour(0));
    press('h');
    draw();
    assertNotEquals(0xFFFFC8, barColour(0));
  }
}
