package com.SeldaDor;

import com.BrisaVio.Internal.ACS1Primitive;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

// The Zombie body class, holds collision bodies for the zombie and allows several actions
// to be performed on and with the zombie model.
public class ZomBody 
{
	// List of body parts
	protected ACS1Rectangle mBody;
	
	float bodySizeMultiplier = 1.0f;
	float torsoWidth,torsoHeight;
	float armWidth,armHeight;
	float headSize;
	float legHeight,legWidth;
	
	protected ACS1Rectangle mTorso;
	private Vector2 mInitTorso;
	protected ACS1Rectangle mHead;
	private Vector2 mInitHead;
	protected ACS1Rectangle mLeftArm;
	private Vector2 mInitLeftArm;
	protected ACS1Rectangle mRightArm;
	private Vector2 mInitRightArm;
	protected ACS1Rectangle mLeftLeg;
	private Vector2 mInitLeftLeg;
	protected ACS1Rectangle mRightLeg;
	private Vector2 mInitRightLeg;
	
	// Zombie Constructor
	public ZomBody(Vector2 Center,float bodySizeMult)
	{
		// Start by defining a zero-sized placeholder rectangle at the center of the zombie
		mBody = new ACS1Rectangle(Center,0,0);
		
		// Create local variables to hold body sizes, size multiplier is given in constructor
		// to allow for different sized zombies
		bodySizeMultiplier = bodySizeMult;
		
		// Define zombie body part dimensions, this can be edited to change the size or
		// proportions of any of the zombie body parts
		torsoWidth = (World.WorldMax().Y/9)*bodySizeMultiplier;
		// Sizes scale with the world height. For example, with a height of 72 and a multiplier of
		// 1, the torso is 8 x 9, the head is 9, an arm is 4.8 x 3.27 and a leg is about 2.67 x 6.
		torsoHeight = (World.WorldMax().Y/8)*bodySizeMultiplier;
		armWidth = (World.WorldMax().Y/15)*bodySizeMultiplier;
		armHeight = (World.WorldMax().Y/22)*bodySizeMultiplier;
		headSize = (World.WorldMax().Y/8)*bodySizeMultiplier;
		legHeight = (World.WorldMax().Y/12)*bodySizeMultiplier;
		legWidth = (World.WorldMax().Y/27)*bodySizeMultiplier;
		
		// Create the torso and the head above it
		mTorso = new ACS1Rectangle(Center,torsoWidth,torsoHeight,"zomshirt");
		mInitTorso = new Vector2(Center);
		// The head centre is headSize/4 above the torso top, so the bottom quarter of the head
		// overlaps the torso.
		mHead = new ACS1Rectangle(new Vector2((Center.X),Center.Y+((mTorso.GetHeight()/2)+(headSize/4.0f))),headSize,headSize,"zomhead");
		mInitHead = new Vector2(mHead.GetCenter());
		
		// Left arm to the left, overlapping the torso
		mLeftArm = new ACS1Rectangle(new Vector2((Center.X-((mTorso.GetWidth()/2)+(armWidth/3.4f))),(Center.Y+(mTorso.GetHeight()/2)-(armHeight))),armWidth,armHeight,"zomarmright");
		mInitLeftArm = new Vector2(mLeftArm.GetCenter());
		// Right arm to the right, overlapping the torso
		mRightArm = new ACS1Rectangle(new Vector2((Center.X+((mTorso.GetWidth()/2)+(armWidth/3.4f))),(Center.Y+(mTorso.GetHeight()/2)-(armHeight))),armWidth,armHeight	,"zomarmleft");
		mInitRightArm = new Vector2(mRightArm.GetCenter());
		
		// Left Leg
		mLeftLeg = new ACS1Rectangle(new Vector2(Center.X-(torsoWidth/3.0f),(Center.Y-(torsoHeight/2)-(legHeight/5.0f))),legWidth,legHeight,"zomleg1");
		mInitLeftLeg = new Vector2(mLeftLeg.GetCenter());
		// Right Leg
		mRightLeg = new ACS1Rectangle(new Vector2((Center.X+(torsoWidth/3.0f)),(Center.Y-(torsoHeight/2)-(legHeight/5.0f))),legWidth,legHeight	,"zomleg2");
		mInitRightLeg = new Vector2(mRightLeg.GetCenter());
		
		
		// Adjust the draw priority of each body part to draw them in the proper order
		mLeftArm.SetBelow(mHead);
		mRightArm.SetBelow(mHead);
		mLeftLeg.SetBelow(mTorso);
		mRightLeg.SetBelow(mTorso);
		
		// Ragdoll Physics - Rectangle Approximation
		// Begin by initializing the FixtureDef struct
		FixtureDef fix = new FixtureDef();
		fix.friction = .3f;
		fix.density = .5f;		
		fix.filter.categoryBits = 4;
		// The mask holds only bit 2 and parts are category 4. Parts therefore collide with wall
		// fixtures but never with each other or with other zombies.
		fix.filter.maskBits = 2;	
				
		// Define a dynamic body with no initial rotation
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		def.active = true;
		def.angularVelocity = 0;
		def.allowSleep = false;
		
		// Create the ragdoll body parts, these are located and movable
		mLeftLeg.CreatePhysicsShape(def);
		// Bullet bodies use continuous collision, so small fast parts do not tunnel through the
		// walls after a blast.
		mLeftLeg.GetPhysicsBody().setBullet(true);
		mRightLeg.CreatePhysicsShape(def);
		mRightLeg.GetPhysicsBody().setBullet(true);
		mLeftArm.CreatePhysicsShape(def);
		mLeftArm.GetPhysicsBody().setBullet(true);
		mRightArm.CreatePhysicsShape(def);
		mRightArm.GetPhysicsBody().setBullet(true);
		mTorso.CreatePhysicsShape(def);
		mTorso.GetPhysicsBody().setBullet(true);
		mHead.CreatePhysicsShape(def);
		mHead.GetPhysicsBody().setBullet(true);
		
		// Add a physics fixture to each body part using the previously initialized FixtureDef
		// Make sure to call the shape's CreatePhysicsShape method first. 
		mLeftLeg.CreatePhysicsFixture(fix);
		mRightLeg.CreatePhysicsFixture(fix);
		mRightArm.CreatePhysicsFixture(fix);
		mLeftArm.CreatePhysicsFixture(fix);
		mTorso.CreatePhysicsFixture(fix);
		mHead.CreatePhysicsFixture(fix);

		// -- Set the user data to "false" so we know if we hit a zombie or the player
		// when we check collisions with the zombie.
		mTorso.GetPhysicsBody().setUserData(false);
		mHead.GetPhysicsBody().setUserData(false);
		
		// Revolute joints connecting the legs, arms and head to the torso
		RevoluteJointDef jd = new RevoluteJointDef();
		jd.enableLimit = true;
		jd.collideConnected = false;
		// Angle limits are in radians for box2d
		jd.lowerAngle = -0.43633232f;
		jd.upperAngle = 0.7853982f;
		// The leg pivot sits under the leg's centre line, torsoHeight/4.5 below the torso's
		// centre.
		mRightLeg.CreateRevoluteJoint(mTorso, jd,new Vector2(mRightLeg.GetCenter().X,mTorso.GetCenterY()-(torsoHeight/4.5f)));
		
		jd.lowerAngle = -0.7853982f;
		jd.upperAngle = 0.43633232f;
		mLeftLeg.CreateRevoluteJoint(mTorso, jd, new Vector2(mLeftLeg.GetCenter().X,mTorso.GetCenterY()-(torsoHeight/4.5f)));
		
		jd.lowerAngle = 0.0f;
		jd.upperAngle = 2.268928f;
		// The arm pivots at its inner edge, which lies inside the torso because of the /3.4
		// offset.
		mLeftArm.CreateRevoluteJoint(mTorso, jd, new Vector2(mLeftArm.GetCenter().X+(mLeftArm.GetWidth()/2),mLeftArm.GetCenter().Y));
		
		jd.lowerAngle = -2.268928f;
		jd.upperAngle = 0.0f;
		mRightArm.CreateRevoluteJoint(mTorso, jd, new Vector2(mRightArm.GetCenter().X-(mRightArm.GetWidth()/2),mRightArm.GetCenter().Y));

		
		jd.lowerAngle = -0.6981317f;
		jd.upperAngle = 0.6981317f;
		// The head pivots at a point below its centre by head height / 2.5, inside the overlap
		// with the torso.
		mHead.CreateRevoluteJoint(mTorso, jd, new Vector2(mHead.GetCenterX(),mHead.GetCenterY()-(mHead.GetHeight()/2.5f)));

		// Reset the draw set membership of the zombie parts and make them visible
		SetVisible(false);
		SetVisible(true);
	}

	// Recreates the physics bodies and joints of the zombie parts
	public void RecreateZombiePhysics()
	{
		
		// Build a physics FixtureDef struct
		FixtureDef fix = new FixtureDef();
		fix.friction = .3f;
		fix.density = .5f;		
		fix.filter.categoryBits = 4;
		fix.filter.maskBits = 2;				
		
		// The physics body struct. Notice the Body type is a DYNAMIC body, since we want gravity and velocity
		// to affect the zombie body parts
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		def.active = true;
		def.angularVelocity = 0;
		def.allowSleep = false;
		
		// Create the ragdoll body parts, these are located and movable
		mLeftLeg.CreatePhysicsShape(def);
		mLeftLeg.GetPhysicsBody().setBullet(true);
		mRightLeg.CreatePhysicsShape(def);
		mRightLeg.GetPhysicsBody().setBullet(true);
		mLeftArm.CreatePhysicsShape(def);
		mLeftArm.GetPhysicsBody().setBullet(true);
		mRightArm.CreatePhysicsShape(def);
		mRightArm.GetPhysicsBody().setBullet(true);
		mTorso.CreatePhysicsShape(def);
		mTorso.GetPhysicsBody().setBullet(true);
		mHead.CreatePhysicsShape(def);
		mHead.GetPhysicsBody().setBullet(true);
		
		// Add a physics fixture to the body parts using the previously initialized FixtureDef
		// Make sure to call the shape's CreatePhysicsShape method first. 
		mLeftLeg.CreatePhysicsFixture(fix);
		mRightLeg.CreatePhysicsFixture(fix);
		mRightArm.CreatePhysicsFixture(fix);
		mLeftArm.CreatePhysicsFixture(fix);
		mTorso.CreatePhysicsFixture(fix);
		mHead.CreatePhysicsFixture(fix);
	
		
		// Revolute Joint definition - this defines how the joint will be created. 
		// Limit each body part to a small range of movement
		RevoluteJointDef jd = new RevoluteJointDef();
		jd.enableLimit = true;
		// Connected body parts don't collide with each other
		jd.collideConnected = false;
		
		// Angle limits are in radians for box2d
		jd.lowerAngle = -0.43633232f;
		jd.upperAngle = 0.7853982f;
		// Create the joint connecting the right leg and the lower torso
		mRightLeg.CreateRevoluteJoint(mTorso, jd,new Vector2(mRightLeg.GetCenter().X,mTorso.GetCenterY()-(torsoHeight/4.5f)));
		
		jd.lowerAngle = -0.7853982f;
		jd.upperAngle = 0.43633232f;
		mLeftLeg.CreateRevoluteJoint(mTorso, jd, new Vector2(mLeftLeg.GetCenter().X,mTorso.GetCenterY()-(torsoHeight/4.5f)));
		
		jd.lowerAngle = 0.0f;
		jd.upperAngle = 2.268928f;
		mLeftArm.CreateRevoluteJoint(mTorso, jd, new Vector2(mLeftArm.GetCenter().X+(mLeftArm.GetWidth()/2),mLeftArm.GetCenter().Y));
		
		jd.lowerAngle = -2.268928f;
		jd.upperAngle = 0.0f;
		mRightArm.CreateRevoluteJoint(mTorso, jd, new Vector2(mRightArm.GetCenter().X-(mRightArm.GetWidth()/2),mRightArm.GetCenter().Y));

		
		jd.lowerAngle = -0.6981317f;
		jd.upperAngle = 0.6981317f;
		mHead.CreateRevoluteJoint(mTorso, jd, new Vector2(mHead.GetCenterX(),mHead.GetCenterY()-(mHead.GetHeight()/2.5f)));

		// Start with all physics bodies inactive
		Deactivate();

	}
	
	// Moves the body parts around a new center without changing their initial positions
	public void ReEnterWorld(Vector2 Center)
	{
		mTorso.SetCenter(Center);
		// These offsets differ from the constructor's layout. The stored initial positions are
		// kept, so ResetBody returns to the earlier layout.
		mHead.SetCenter(new Vector2((Center.X),Center.Y+(mTorso.GetHeight()/2)+(headSize/2.3f)));
		
		mLeftArm.SetCenter(new Vector2((Center.X-((mTorso.GetWidth()/2)+(armWidth/3.4f))),(Center.Y+(mTorso.GetHeight()/2)-(armHeight/2))));
		mRightArm.SetCenter(new Vector2((Center.X+(mTorso.GetWidth()/2)+(armWidth/3.4f)),(Center.Y+(mTorso.GetHeight()/2)-(armHeight/2))));
		
		mLeftLeg.SetCenter(new Vector2(Center.X-(torsoWidth/4.5f),(Center.Y-(torsoHeight/2)-(legHeight/5.5f))));
		mRightLeg.SetCenter(new Vector2((Center.X+(torsoWidth/4.5f)),(Center.Y-(torsoHeight/2)-(legHeight/5.5f))));
	}
	
	// Helper function to center the body parts around a single point and store those positions as initial ones
	public void SetCenter(Vector2 Center)
	{
		mTorso.SetCenter(Center);
		mInitTorso = new Vector2(Center);
		mHead.SetCenter(new Vector2((Center.X),Center.Y+(mTorso.GetHeight()/2)+(headSize/2.3f)));
		mInitHead = new Vector2(mHead.GetCenter());
		
		mLeftArm.SetCenter(new Vector2((Center.X-((mTorso.GetWidth()/2)+(armWidth/3.4f))),(Center.Y+(mTorso.GetHeight()/2)-(armHeight/2))));
		mInitLeftArm = new Vector2(mLeftArm.GetCenter());
		mRightArm.SetCenter(new Vector2((Center.X+(mTorso.GetWidth()/2)+(armWidth/3.4f)),(Center.Y+(mTorso.GetHeight()/2)-(armHeight/2))));
		mInitRightArm = new Vector2(mRightArm.GetCenter());
		
		mLeftLeg.SetCenter(new Vector2(Center.X-(torsoWidth/4.5f),(Center.Y-(torsoHeight/2))));
		mInitLeftLeg = new Vector2(mLeftLeg.GetCenter());
		mRightLeg.SetCenter(new Vector2((Center.X+(torsoWidth/4.5f)),(Center.Y-(torsoHeight/2))));
		mInitRightLeg = new Vector2(mRightLeg.GetCenter());
		
	}
	
	// Moves all the body parts back to their stored initial locations
	public void ResetBody()
	{
		// Deactivate physics bodies before moving the parts
		mHead.GetPhysicsBody().setActive(false);
		mTorso.GetPhysicsBody().setActive(false);
		mRightArm.GetPhysicsBody().setActive(false);
		mLeftArm.GetPhysicsBody().setActive(false);
		mLeftLeg.GetPhysicsBody().setActive(false);
		mRightLeg.GetPhysicsBody().setActive(false);
		
		// Set positions
		mHead.SetCenter(mInitHead);
		mTorso.SetCenter(mInitTorso);
		mRightArm.SetCenter(mInitRightArm);
		mLeftArm.SetCenter(mInitLeftArm);
		mLeftLeg.SetCenter(mInitLeftLeg);
		mRightLeg.SetCenter(mInitRightLeg);	
		
		// Reset angles too
		mHead.SetRotateAngle(0);
		mTorso.SetRotateAngle(0);
		mRightArm.SetRotateAngle(0);
		mLeftArm.SetRotateAngle(0);
		mLeftLeg.SetRotateAngle(0);
		mRightLeg.SetRotateAngle(0);
		
		// Reset x velocity
		mHead.SetVelocityX(0);
		mTorso.SetVelocityX(0);
		mRightArm.SetVelocityX(0);
		mLeftArm.SetVelocityX(0);
		mLeftLeg.SetVelocityX(0);
		mRightLeg.SetVelocityX(0);
		// Reset y velocity
		mHead.SetVelocityY(0);
		mTorso.SetVelocityY(0);
		mRightArm.SetVelocityY(0);
		mLeftArm.SetVelocityY(0);
		mLeftLeg.SetVelocityY(0);
		mRightLeg.SetVelocityY(0);
		

	}
	
	// Function that handles applying explosion forces to zombie body parts
	private void ApplyForce(ACS1Rectangle p,Vector2 pos,float force,float radius)
	{
		// Above this level number, every part's velocity is zeroed first. At lower levels,
		// existing motion carries into the blast.
		if(Level.mLevelNum > 63)
		{
			// Set all angular and linear velocity to 0 to remove any inherited velocity when exploding
					mHead.GetPhysicsBody().setAngularVelocity(0);
					mTorso.GetPhysicsBody().setAngularVelocity(0);
					mRightArm.GetPhysicsBody().setAngularVelocity(0);
					mLeftArm.GetPhysicsBody().setAngularVelocity(0);
					mLeftLeg.GetPhysicsBody().setAngularVelocity(0);
					mRightLeg.GetPhysicsBody().setAngularVelocity(0);
					
					mHead.GetPhysicsBody().setLinearVelocity(Vector2.Zero());
					mTorso.GetPhysicsBody().setLinearVelocity(Vector2.Zero());
					mRightArm.GetPhysicsBody().setLinearVelocity(Vector2.Zero());
					mLeftArm.GetPhysicsBody().setLinearVelocity(Vector2.Zero());
					mLeftLeg.GetPhysicsBody().setLinearVelocity(Vector2.Zero());
					mRightLeg.GetPhysicsBody().setLinearVelocity(Vector2.Zero());
		}
		
		// Activate the physics body so the force takes effect
		p.GetPhysicsBody().setActive(true);
		

		// Define the variables needed for the hit
		Vector2 HitVector = new Vector2(0,0);
		Vector2 BodyPos = p.GetCenter();
		
		// Get the overall hit direction by subtracting the vectors of the body part and explosion point
		HitVector.X = BodyPos.X - pos.X;
		HitVector.Y = BodyPos.Y - pos.Y;
		
		// Normalize the new vector so it accurately represents a direction
		HitVector.Normalize();
		
		float Distance = Vector2.Distance(BodyPos, pos);
		if(Distance <= radius)
		{
			// Force falls off linearly with distance and is zero at the radius. For example, with
			// radius 80 and distance 30, the push is 50 * force * 4000 = 200000 * force along the
			// direction. Outside the radius no force is applied, but the part is still activated.
			float HitForce = (radius-Distance)*force;
			HitVector.X *= HitForce;
			HitVector.Y *= HitForce;
			HitVector.X *= 4000.0f;
			HitVector.Y *= 4000.0f;	
			
			p.ApplyForce(HitVector);
			p.GetPhysicsBody().applyForce(HitVector, p.GetPhysicsBody().getPosition());
		}
		

	}
	
	// Activates the zombie's physics bodies
	public void Activate()
	{
		mHead.GetPhysicsBody().setActive(true);
		mTorso.GetPhysicsBody().setActive(true);
		mRightArm.GetPhysicsBody().setActive(true);
		mLeftArm.GetPhysicsBody().setActive(true);
		mLeftLeg.GetPhysicsBody().setActive(true);
		mRightLeg.GetPhysicsBody().setActive(true);
	}

	// Deactivates the zombie's physics bodies	
	public void Deactivate()
	{
		mHead.GetPhysicsBody().setActive(false);
		mTorso.GetPhysicsBody().setActive(false);
		mRightArm.GetPhysicsBody().setActive(false);
		mLeftArm.GetPhysicsBody().setActive(false);
		mLeftLeg.GetPhysicsBody().setActive(false);
		mRightLeg.GetPhysicsBody().setActive(false);
	}

	// Returns true if any of the zombie's body parts collide with the given primitive
	public boolean Collided(ACS1Primitive otherPrim)
	{
		// Check each body part and return as soon as a collision is detected
		if(mHead.Collided(otherPrim))
			return true;
		else if(mTorso.Collided(otherPrim))
			return true;
		else if(mRightArm.Collided(otherPrim))
			return true;
		else if(mLeftArm.Collided(otherPrim))
			return true;
		else if(mRightLeg.Collided(otherPrim))
			return true;
		else if(mLeftLeg.Collided(otherPrim))
			return true;
		
		return false;
	}
	

	
	// Receives a blast location and strength multiplier from a bomb and applies the
	// explosion force to the torso.
	public void ApplyBomb(Vector2 center, int strengthMult)
	{
		// Only the torso receives the blast, with a fixed radius of 80. A strengthMult of 0
		// applies no force but still activates the torso.
		ApplyForce(mTorso,center,Bomb.BOMB_FORCE*strengthMult,Bomb.BOMB_BLAST_RADIUS);
	}
	
	// Turns the zombie's visibility on or off by updating the draw priority
	public void SetVisible(boolean isVisible)
	{
		if(isVisible)
		{
			mLeftLeg.AddToAutoDrawSet(3);
			mRightLeg.AddToAutoDrawSet(3);
			mTorso.AddToAutoDrawSet(3);
			mHead.AddToAutoDrawSet(3);
			// The zero-sized placeholder also joins the draw set, so it is shown and hidden along
			// with the visible parts.
			mBody.AddToAutoDrawSet(3);
			mLeftArm.AddToAutoDrawSet(3);
			mRightArm.AddToAutoDrawSet(3);
			
		}
		else
		{
			mHead.RemoveFromAutoDrawSet();
			mTorso.RemoveFromAutoDrawSet();
			mBody.RemoveFromAutoDrawSet();
			mLeftArm.RemoveFromAutoDrawSet();
			mRightArm.RemoveFromAutoDrawSet();
			mLeftLeg.RemoveFromAutoDrawSet();
			mRightLeg.RemoveFromAutoDrawSet();

		}
	}
}
