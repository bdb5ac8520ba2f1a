import processing.core.PApplet;

public class project7b extends PApplet
{
  // Data
  Person[] people = new Person[20];
  int many = 20;
  int year;
  String title = "";
  char lastKey;  // the last key that keyPressed() received
    
  // Setup is run once at the beginning
  // set the size of the window fill the initial array and set the year
  public void setup()
  {
    size(800,600);
    fill(people,many);
    year=2010;      
  }
   
  // Draw is run over and over many times per second
  // Draw is used to display the help -or- the people depending on a key pressed
  public void draw()
  {
      background(255,255,200);
    
      // lastKey holds the last key pressed, so the help stays up until another key is pressed, and any
      // other key brings back the table.
      if (lastKey == '?')
      {
            help();
      }
      else
      {
            text(title,width/3,20);
            text("Press the ? key for help",2*width/3,30);
            text(year,20,20);
            showData(people,many);
      }
  }
  
  //keyPressed() does stuff based on what key it receives
  public void keyPressed()
  {
    lastKey = key;
    if (key == 'f') { fill(people,many);}
    if (key == 'a') { title = "SORTED BY AGE"; sortByAge(people,many);}
    if (key == 'h') { title = "SORTED BY HEIGHT"; sortByHeight(people,many);}
    if (key == 'w') { title = "SORTED BY WEIGHT"; sortByWeight(people,many);}
    if (key == 'b') { title = "SORTED BY BMI"; sortByBMI(people,many);}
    if (key == 'q') { exit();}
    if (key == 'y') 
    {
      // The year must go up before nextYear runs, because nextYear reads this year to work out
      // each age.
      year++;
      // People age one year, gain/lose weight some more
      for(int i=0;i<many;i++) {people[i].nextYear();}
    }
  }
  
  // this help list is drawn while the last key pressed is '?'
  public void help()
  {
    float middle = width/2;
    float row = 2.0f;   
    text("KEYS:",middle,12*row++);
    text("f:  Fill the people array  with new values",middle,12*row++);
    text("a:  Sort by age",middle,12*row++);
    text("h:  Sort by height",middle,12*row++);
    text("w:  Sort by weight",middle,12*row++);
    text("b:  Sort by BMI",middle,12*row++);
    text("q:  Quit",middle,12*row++);
    text("y:  NEXT YEAR",middle,12*row++);
  }

  // fill the array of Persons with new Persons
  public void fill(Person[] p, int many)
  {
    for (int j = 0; j < many; j++)
    {  
      p[j] = new Person(j);
    }
  }
    
  // Call show for the first many items in the array of people
  public void showData(Person[] s, int many)
  {
    int x = 10;
    int y = 50;    
    // The header row always comes from people[0], not from s, so that slot must already hold a
    // Person.
    people[0].showLabels(x,y);
    y += 22;    
    // Each row is 20 pixels below the last. 20 people start at y=72, so the last row is at 452,
    // inside the 600-pixel window.
    for(int i=0;i<many;i++) {s[i].show(x,y); y+=20;}
  }

  // Sort the people array by height
  public void sortByHeight(Person[] s, int many) { WriteYourOwn.sortByHeight(s,many); }

  // Sort the people array by weight
  public void sortByWeight(Person[] s, int many) { WriteYourOwn.sortByWeight(s,many); }

  // Sort the people array by age
  public void sortByAge(Person[] s, int many) { WriteYourOwn.sortByAge(s,many); } 

  // Sort the people array by BMI
  public void sortByBMI(Person[] s, int many) { WriteYourOwn.sortByBMI(s,many); } 

  // 
  // WriteYourOwn class
  // Holds the sort methods called from the earlier methods.
  //
  static class WriteYourOwn
  {
    // These follow the selection sort pattern.
    // We also have methods that find where the tallest, fattest, etc,
    // person is within the first n entries of the array.
    
        public static void sortByHeight(Person[] persons, int k)
        {
            //selection sort our own way
            for(int min=0, mx=k; min<mx; mx--)
            {
                // The swap runs mx times for each mx. After the first swap the largest is already
                // at mx-1, so the next searches find it there again.
                for(int c=0; c<mx; c++)
                {
                    // Each pass moves the tallest of the first mx entries to slot mx-1 and then
                    // shrinks mx. The array ends up in ascending height order, with the tallest
                    // last.
                    swap(persons, whereTallest(persons, mx), mx-1);
                }
            }
        }
        
        /**
         * This returns the first index of the largest height among entries 0..mx-1. It returns 0
         * when mx is 0 or 1.
         */
        public static int whereTallest(Person[] persons, int mx)
        {
            int tall = 0;
            
            for(int i=1; i<mx; i++)
            {
                // The strict > keeps the earliest of equal heights.
                if(persons[i].height>persons[tall].height)
                {
                    tall=i;
                }
            }
            
            return tall;
        }
        
        public static void swap(Person[] persons, int where, int to)
        {
            Person p = persons[where];
            persons[where]=persons[to];
            persons[to] = p;
        }
        
        public static void sortByWeight(Person[] persons, int k)
        {
            //selection sort our own way
            for(int min=0, mx=k; min<mx; mx--)
            {
                for(int c=0; c<mx; c++)
                {
                    // This works like sortByHeight, but by weight, so the heaviest ends up last.
                    swap(persons, whereFattest(persons, mx), mx-1);
                }
            }
        }
        
        public static int whereFattest(Person[] persons, int mx)
        {
            int fat = 0;
            
            for(int i=1; i<mx; i++)
            {
                if(persons[i].weight > persons[fat].weight)
                {
                    fat=i;
                }
            }
            
            return fat;
        }
        
        public static void sortByAge(Person[] persons, int k)
        {
            //selection sort our own way
            for(int min=0, mx=k; min<mx; mx--)
            {
                for(int c=0; c<mx; c++)
                {
                    // This works like sortByHeight, but by birth year, so the earliest-born person
                    // (the oldest) ends up last.
                    swap(persons, whereOldest(persons, mx), mx-1);
                }
            }
        }
        
        public static int whereOldest(Person[] persons, int mx)
        {
            int old = 0;
            
            for(int i=1; i<mx; i++)
            {
                // A smaller born value is an earlier birth year, so this finds the oldest person.
                if(persons[i].born < persons[old].born)
                {
                    old=i;
                }
            }
            
            return old;
        }
        
        public static void sortByBMI(Person[] persons, int k)
        {
            //selection sort our own way
            for(int min=0, mx=k; min<mx; mx--)
            {
                for(int c=0; c<mx; c++)
                {
                    // This works like sortByHeight, but by bmi, so the highest bmi ends up last.
                    swap(persons, whereBMI(persons, mx), mx-1);
                }
            }
        }
        
        public static int whereBMI(Person[] persons, int mx)
        {
            int bmi = 0;
            
            for(int i=1; i<mx; i++)
            {
                if(persons[i].bmi > persons[bmi].bmi)
                {
                    bmi=i;
                }
            }
            
            return bmi;
        }
    
    
  } // End WriteYourOwn
  
  //
  // Person
  // a person has stats, like age, weight, height, etc
  //
  class Person 
  { 
    int number;
    boolean male; // true if male
    float height; // in inches
    float weight; // in pounds
    float bmi;    // 703 times weight divided by height squared
    int born;     // year of birth    
    
    // Person(5, true, 70, 170, 1980) would make a Person with all params given  
    Person (int num, boolean gend, float hei, float wei, int birthyear)
    { number = num; male=gend; born=birthyear; height=hei; weight=wei; bmiRecalc();}  
    
    // Person(5) would make a person with random stats
    Person (int num)
    {
      number = num;
      // Each value is drawn at random: born 1920..1999, male height 60..<76 and weight 100..<200,
      // female height 56..<72 and weight 100..<180.
      male = (random(1)<0.5f);
      born = 1920 + (int)random(80);
      if (male)
      {
          height = 60 + random(16);
          weight=100+random(100);
      } 
      else 
      {
          height = 56+ random(16);
          weight=100+random(80);
      } 
      bmiRecalc();
    }

    // recalculate the BMI, assuming you know numbers for weight and height   
    public void bmiRecalc()
    {
      // For example, 170 pounds at 70 inches gives 703*170/4900, about 24.4, which shows as
      // Normal.
      bmi = 703*weight/sq(height);
    }

    // Increase age by a year
    public void nextYear()
    {          
      // Under 18 grows a full inch, 18..24 grows up to half an inch, 25..50 keeps the same height,
      // and over 50 shrinks up to 0.1 inch.
      if (year-born < 18)
      {
          height += 1;
      } 
      else if (year-born < 25)
      {
          height += random(0.5f);
      } 
      else if (year-born > 50)
      {
          height -= random(0.1f);
      }
    
      if (year-born < 18)
      {
          weight += random(5);
      } 
      else
      { 
          // Adults change by -9 up to +11 pounds each year, so on average they gain weight.
          weight+= random(20) - 9;
      }
        
      // The bmi is stored, not computed on the fly, so it must be recomputed after height or
      // weight changes or the sorts and the display will go stale.
      bmiRecalc();
    }

    // Display one row with this person's data and a BMI bar
    public void show(float x, float y)
    {
      fill(0); 
      // The number is the slot the Person was made in by fill, so after a sort it still shows that
      // original slot.
      text(number,5,y);
      text(year-born, 30, y);
      if (male) 
      {
          fill(0,0,255);
          text("Male", 50, y);
      } 
      else 
      {
          fill(255,0,0);
          text("Female",50,y);
      }
      text(height,100,y);
      text(weight,150,y);
      text(bmi,200,y);
      String label;
      
      // These cut-offs decide both the label and the bar colour. Values between, such as 24.95,
      // fall into the next band up.
      if (bmi<18.5f)
      {
          label="Underweight";
          fill(255,255,100);
      } 
      else if (bmi<24.9f) 
      {
          label = "Normal";
          fill(200,255,200);
      } 
      else if (bmi<29.9f) 
      {
          label = "Overweight";
          fill(255,200,200);
      } 
      else 
      {
          label="Obese"; 
          fill(255,200,255);
      }
      
      rectMode(CORNER);
      // The bar is 10 pixels per BMI unit, so a BMI of 24.4 draws a bar 244 pixels wide.
      rect(250,y-12,bmi*10,15);
      fill(0);
      text(label,255,y);
    }

    // show labels for all the things printed out above
    public void showLabels(float x, float y)
    {
       fill(0);
       text("#",5,y);
      text("Age",25,y);
      text("M/F",52,y);
      text("Height",100,y);
      text("Weight",150,y);
      text("BMI",200,y);
    }

  }
    
  // Main stuff
  public static void main(String _args[]) 
  {
    // The second argument must match the class name so PApplet.main can create the sketch.
    PApplet.main(new String[] {"--bgcolor=#D4D0C8", "project7b" });

  }

}
